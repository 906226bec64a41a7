package com.dorsario.social.wechat.response;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.dorsario.social.base.model.ITerminusSocialModel;

/**
 * WeChat's auth code, handed to JS under accessToken as the other channels do.
 */
public class LoginResult implements ITerminusSocialModel {
    private final String code;

    public LoginResult(String code) {
        this.code = code;
    }

    @Override
    public WritableMap formatForRCT() {
        WritableMap map = Arguments.createMap();
        map.putString("accessToken", code);
        return map;
    }
}
