// Stand-in for React Native's NativeModule: what a host calls on every module.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    void onCatalystInstanceDestroy();
}
