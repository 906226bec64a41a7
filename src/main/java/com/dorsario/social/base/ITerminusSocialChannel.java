package com.dorsario.social.base;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.dorsario.social.base.model.TerminusSocialChannelInfo;
import com.dorsario.social.base.model.TerminusSocialShareModel;

import java.util.HashMap;

/**
 * One platform's share and login, registered with TerminusSocialManager.
 */
public interface ITerminusSocialChannel {
    /** Initialises from the app's string resources. */
    void channelInit(Context context);

    void channelInit(Context context, String appid, String appkey);

    void channelInit(Context context, String appid, String appkey, String agentid);

    void channelInit(Context context, HashMap<String, String> options);

    TerminusSocialChannelInfo getChannelInfo();

    void share(TerminusSocialShareModel shareModel, ITerminusSocialCallback callback);

    void login(ReadableMap options, ITerminusSocialCallback callback);

    void logout(ITerminusSocialCallback callback);

    /** Returns true when this channel took the result. */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
