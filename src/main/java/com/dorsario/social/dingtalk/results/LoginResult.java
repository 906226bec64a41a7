/*
 * Wraps a DingTalk auth response and turns it into a React Native map for the JavaScript side.
 */
package com.dorsario.social.dingtalk.results;

import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.dorsario.social.base.model.ITerminusSocialModel;

public class LoginResult implements ITerminusSocialModel {
    private BaseResp baseResp;
    public LoginResult(BaseResp resp) {
        this.baseResp = resp;
    }

    @Override
    public WritableMap formatForRCT() {
        WritableMap map = Arguments.createMap();
        // A null response gives an empty map.
        if (this.baseResp == null) {
            return map;
        }

        // The cast assumes a SendAuth.Resp, which is what the DingTalk channel's onResp passes in;
        // the auth code is exposed under the key accessToken.
        SendAuth.Resp resp = (SendAuth.Resp)this.baseResp;

        try {
            map.putString("accessToken",resp.code);

        } catch (Throwable err) {
            err.printStackTrace();
        }
        return map;
    }
}
