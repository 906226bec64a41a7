/*
 * Gives React Native the app's two native modules, an upgrade module and a share module, both
 * built on the ReactApplicationContext that the host passes in.
 */
package com.calvevan.ftm;

import com.calvevan.ftm.upgrade.UpgradeModule;
import com.dorsario.social.share.RCTShareModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * The app's native modules, for React Native's host to register.
 */
public class AppPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The returned list has a fixed size, so a new module joins by being added to this call.
        return Arrays.<NativeModule>asList(new UpgradeModule(reactContext), new RCTShareModule(reactContext));
    }
}
