// Stand-in for React Native's ContextBaseJavaModule: a module that keeps the Context it was made with.
package com.facebook.react.bridge;

import android.content.Context;

public abstract class ContextBaseJavaModule implements NativeModule {
    private final Context context;

    public ContextBaseJavaModule(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
