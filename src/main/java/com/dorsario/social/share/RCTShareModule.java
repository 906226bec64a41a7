/*
 * Exposes the social channels to React Native as the module SocialShareModule. share looks up a
 * channel by the name in the param's channel key. It settles the promise from the channel's
 * callback, resolving with the result's map or rejecting with the error code. getChannelInfo
 * returns the info of each channel the manager lists as an array. Between initialize and
 * onCatalystInstanceDestroy the module listens for activity results and passes each one to
 * TerminusSocialManager.handleActivityResult.
 */
package com.dorsario.social.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ContextBaseJavaModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.dorsario.social.base.ITerminusSocialCallback;
import com.dorsario.social.base.ITerminusSocialChannel;
import com.dorsario.social.base.TerminusSocialManager;
import com.dorsario.social.base.model.ITerminusSocialModel;
import com.dorsario.social.base.model.TerminusSocialChannelInfo;
import com.dorsario.social.base.model.TerminusSocialShareModel;

public class RCTShareModule extends ContextBaseJavaModule {
    private final String MODULE_NAME = "SocialShareModule";
    /**
     * Kept so onCatalystInstanceDestroy can remove the same listener that initialize added.
     */
    ActivityEventListener ael;

    public RCTShareModule(Context context) {
        super(context);
    }

    @ReactMethod
    public void share (ReadableMap param, final Promise promise) {
        String channelType = param.getString("channel");
        ITerminusSocialChannel channel = TerminusSocialManager.getInstance().getChannelByName(channelType);
        // An unknown channel name rejects at once with a message that includes the name.
        if (channel == null) {
            promise.reject(new Throwable(String.format("cannot found channel: %s. please check",channelType)));
            return ;
        }
        // The whole param map becomes the share model; the promise stays pending until the channel
        // calls onCompile or onError.
        channel.share(new TerminusSocialShareModel(param), new ITerminusSocialCallback() {
            @Override
            public void onCompile(ITerminusSocialModel item) {
                promise.resolve(item.formatForRCT());
            }
            @Override
            public void onError(String code, Exception e) {
                promise.reject(code,e);
            }
        });

    }

    @ReactMethod
    public void getChannelInfo(Promise promise) {
        WritableArray array = Arguments.createArray();

        // One map per channel, in the order the manager returns them.
        for (TerminusSocialChannelInfo item: TerminusSocialManager.getInstance().getChannelInfo()) {
            array.pushMap(item.formatForRCT());
        }
        promise.resolve(array);
    }

    /**
     * The listener forwards every activity result unfiltered; the DingTalk channel acts only on
     * its own request and result code pair.
     */
    @Override
    public void initialize() {
        super.initialize();
        ((ReactApplicationContext)getContext()).addActivityEventListener(ael = new ActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                TerminusSocialManager.getInstance().handleActivityResult(requestCode,resultCode,data);

            }

            // New intents are ignored.
            @Override
            public void onNewIntent(Intent intent) {

            }
        });
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ((ReactApplicationContext)getContext()).removeActivityEventListener(ael);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
