// Stand-in for the WeChat OpenSDK (see standin.PartnerApp).
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    @Override
    public boolean checkArgs() {
        return imageData != null && imageData.length > 0;
    }
}
