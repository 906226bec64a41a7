// Stand-in for the WeWork SDK (see standin.PartnerApp).
package com.tencent.wework.api.model;

public abstract class WWMediaMessage extends BaseMessage {
    public String appId;
    public String agentId;
}
