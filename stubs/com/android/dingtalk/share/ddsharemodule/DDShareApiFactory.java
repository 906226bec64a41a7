// Stand-in for the DingTalk share SDK (see standin.PartnerApp).
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

import standin.PartnerApp;

public class DDShareApiFactory {
    static final String DINGTALK_PACKAGE = "com.alibaba.android.rimet";

    /**
     * checkSignature is ignored in this stub, whereas the DingTalk SDK uses it to decide whether
     * to verify the DingTalk app's signature.
     */
    public static IDDShareApi createDDShareApi(final Context context, final String appId, boolean checkSignature) {
        return new IDDShareApi() {
            /** Null once the app is unregistered: nothing is sent after that. */
            private String registeredId = appId;

            @Override
            public boolean isDDAppInstalled() {
                return getDDSupportAPI() >= 0;
            }

            @Override
            public boolean isDDSupportAPI() {
                return getDDSupportAPI() >= new SendMessageToDD.Req().getSupportVersion();
            }

            @Override
            public int getDDSupportAPI() {
                return PartnerApp.version(context, DINGTALK_PACKAGE);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registeredId == null || req == null || !req.checkArgs()) {
                    return false;
                }
                PartnerApp.send(context, DINGTALK_PACKAGE, registeredId, req);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
                if (!intent.hasExtra("type")) {
                    return false;
                }
                BaseResp resp;
                if (PartnerApp.intExtra(intent, "type") == SendAuth.TYPE) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("code");
                    auth.state = intent.getStringExtra("state");
                    resp = auth;
                } else {
                    resp = new SendMessageToDD.Resp();
                }
                resp.mErrCode = PartnerApp.intExtra(intent, "errCode");
                resp.mErrStr = intent.getStringExtra("errStr");
                handler.onResp(resp);
                return true;
            }

            @Override
            public void unregisterApp() {
                registeredId = null;
            }
        };
    }
}
