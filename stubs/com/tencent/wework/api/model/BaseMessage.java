// Stand-in for the WeWork SDK (see standin.PartnerApp).
package com.tencent.wework.api.model;

public abstract class BaseMessage {
    public abstract boolean checkArgs();
}
