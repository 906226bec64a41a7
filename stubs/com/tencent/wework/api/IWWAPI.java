// Stand-in for the WeWork SDK (see standin.PartnerApp).
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {
    /** Registers the app's schema: WeWork answers by a broadcast with that action. */
    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean sendMessage(BaseMessage message);

    /** Sends, then hands WeWork's one answer to the handler. */
    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
