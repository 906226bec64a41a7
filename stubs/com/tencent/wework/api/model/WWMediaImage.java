// Stand-in for the WeWork SDK (see standin.PartnerApp).
package com.tencent.wework.api.model;

public class WWMediaImage extends WWMediaMessage {
    public byte[] fileData;

    @Override
    public boolean checkArgs() {
        return fileData != null && fileData.length > 0;
    }
}
