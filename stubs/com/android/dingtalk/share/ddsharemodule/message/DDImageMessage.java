// Stand-in for the DingTalk share SDK (see standin.PartnerApp).
package com.android.dingtalk.share.ddsharemodule.message;

import android.text.TextUtils;

public class DDImageMessage implements DDMediaMessage.IMediaObject {
    public String mImageUrl;
    public byte[] mImageData;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(mImageUrl) || (mImageData != null && mImageData.length > 0);
    }
}
