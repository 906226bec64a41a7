package com.dorsario.social.base.model;

import com.facebook.react.bridge.WritableMap;

/**
 * A share or login result, as the map JS receives.
 */
public interface ITerminusSocialModel {
    WritableMap formatForRCT();
}
