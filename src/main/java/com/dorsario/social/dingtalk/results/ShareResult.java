/*
 * Result of a successful DingTalk share, reported to React Native as a map with success set to
 * true.
 */
package com.dorsario.social.dingtalk.results;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.dorsario.social.base.model.ITerminusSocialModel;

public class ShareResult implements ITerminusSocialModel {

    @Override
    public WritableMap formatForRCT() {
        WritableMap  map = Arguments.createMap();

        map.putBoolean("success",true);
        return map;
    }
}
