package com.dorsario.social.wework.response;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tencent.wework.api.model.WWAuthMessage;
import com.dorsario.social.base.model.ITerminusSocialModel;

/**
 * WeWork's auth code, handed to JS under accessToken as the other channels do.
 */
public class LoginResult implements ITerminusSocialModel {
    private final WWAuthMessage.Resp resp;

    public LoginResult(WWAuthMessage.Resp resp) {
        this.resp = resp;
    }

    @Override
    public WritableMap formatForRCT() {
        WritableMap map = Arguments.createMap();
        map.putString("accessToken", resp.code);
        return map;
    }
}
