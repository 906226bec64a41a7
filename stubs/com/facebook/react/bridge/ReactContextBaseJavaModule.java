// Stand-in for React Native's ReactContextBaseJavaModule: a module made with the ReactApplicationContext.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule extends ContextBaseJavaModule {
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return (ReactApplicationContext) getContext();
    }
}
