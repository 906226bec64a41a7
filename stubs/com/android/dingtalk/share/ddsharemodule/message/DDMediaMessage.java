// Stand-in for the DingTalk share SDK (see standin.PartnerApp).
package com.android.dingtalk.share.ddsharemodule.message;

public class DDMediaMessage {
    public interface IMediaObject {
        boolean checkArgs();
    }

    public String mTitle;
    public String mContent;
    public String mThumbUrl;
    public byte[] mThumbData;
    public IMediaObject mMediaObject;
}
