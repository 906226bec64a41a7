/*
 * Contract every analytics channel implements so AnalyticsManager can load it by class name and
 * pass on lifecycle, page, event and user-account calls without knowing which SDK sits behind it.
 */
package com.dorsario.analytics;

import android.content.Context;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public interface IAnalytics {

    void init(Context context);

    void init(Context context, HashMap<String, String> props);

    void autoTrack(Context context, boolean auto);

    void onPageStart(String tag);

    void onPageEnd(String tag);

    void onResume(Context context);

    void onPause(Context context);

    void onEvent(Context context, ReadableMap map);

    void onRegister(Context context, String uid);

    void onLogin(Context context, String uid);

    void onLogout(Context context, String uid);
}
