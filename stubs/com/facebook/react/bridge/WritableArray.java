// Stand-in for React Native's WritableArray: a JS array built in Java.
package com.facebook.react.bridge;

public interface WritableArray {
    void pushString(String value);

    void pushMap(WritableMap value);
}
