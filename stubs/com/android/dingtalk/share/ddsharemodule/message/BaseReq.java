// Stand-in for the DingTalk share SDK (see standin.PartnerApp).
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
    public abstract int getType();

    /** The least DingTalk API level that takes this request. */
    public abstract int getSupportVersion();

    public abstract boolean checkArgs();
}
