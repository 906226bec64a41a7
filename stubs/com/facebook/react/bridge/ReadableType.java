// Stand-in for React Native's bridge.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map
}
