// Stand-in for the WeChat OpenSDK (see standin.PartnerApp).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();
}
