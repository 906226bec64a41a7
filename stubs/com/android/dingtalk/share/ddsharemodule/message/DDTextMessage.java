// Stand-in for the DingTalk share SDK (see standin.PartnerApp).
package com.android.dingtalk.share.ddsharemodule.message;

import android.text.TextUtils;

public class DDTextMessage implements DDMediaMessage.IMediaObject {
    public String mText;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(mText);
    }
}
