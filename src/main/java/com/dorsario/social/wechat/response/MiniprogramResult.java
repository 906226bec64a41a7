/*
 * Carries the extMsg string that the launched mini program returned and hands it to JS in a
 * one-key map.
 */
package com.dorsario.social.wechat.response;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.dorsario.social.base.model.ITerminusSocialModel;

/**
 * What the launched mini program handed back.
 */
public class MiniprogramResult implements ITerminusSocialModel {
    private final String extMsg;

    public MiniprogramResult(String extMsg) {
        this.extMsg = extMsg;
    }

    @Override
    public WritableMap formatForRCT() {
        WritableMap map = Arguments.createMap();
        // A null extMsg is still written, as a null value under the key.
        map.putString("extMsg", extMsg);
        return map;
    }
}
