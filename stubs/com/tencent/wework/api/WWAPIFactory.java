// Stand-in for the WeWork SDK (see standin.PartnerApp).
package com.tencent.wework.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import standin.PartnerApp;

public class WWAPIFactory {
    static final String WEWORK_PACKAGE = "com.tencent.wework";

    public static IWWAPI createWWAPI(final Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public boolean isWWAppInstalled() {
                return PartnerApp.version(context, WEWORK_PACKAGE) >= 0;
            }

            @Override
            public boolean sendMessage(BaseMessage message) {
                if (message == null || !message.checkArgs()) {
                    return false;
                }
                PartnerApp.send(context, WEWORK_PACKAGE, schema, message);
                return true;
            }

            @Override
            public boolean sendMessage(BaseMessage message, final IWWAPIEventHandler handler) {
                if (!sendMessage(message)) {
                    return false;
                }
                final Context app = context.getApplicationContext();
                app.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        app.unregisterReceiver(this);
                        WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
                        resp.errCode = PartnerApp.intExtra(intent, "errCode");
                        resp.code = intent.getStringExtra("code");
                        resp.state = intent.getStringExtra("state");
                        handler.handleResp(resp);
                    }
                }, new IntentFilter(schema), Context.RECEIVER_EXPORTED);
                return true;
            }
        };
    }
}
