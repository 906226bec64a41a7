/*
 * Lazily created process-wide singleton that sends analytics calls to one channel implementation
 * chosen at construction. The channel is found by trying each class name in CHANNELS in order and
 * instantiating the first one that loads. That way a build only has to contain the single channel
 * class it uses. Every public method forwards straight to that channel and does nothing when no
 * candidate could be loaded. The manager itself imposes no call order.
 */
package com.dorsario.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class AnalyticsManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AnalyticsManager manager;
    /**
     * Stays null if no name in CHANNELS could be instantiated, which is why each public method
     * checks it.
     */
    private IAnalytics analyticsChannel;

    /**
     * 这里不管使用哪种统计渠道，都只要保证有一个对应的类能够被包含
     */
    private final String CHANNELS[] = {
            "com.dorsario.analytics.umeng.AnalyticsUMengChannel",     // 友盟
            "com.dorsario.analytics.emas.AnalyticsEmasChannel",       // Emas 阿里云
            "com.dorsario.analytics.firebase.AnalyticsFirebaseChannel", // Firebase 谷歌云
            "com.dorsario.analytics.quickAplus.AnalyticsQuickAplusChannel"  // Quick Aplus 阿里BI
    };

    private AnalyticsManager() {
        // CHANNELS is an instance field initialized before the constructor body runs, so
        // createChannel already sees the full list.
        createChannel();
    }

    public static AnalyticsManager getInstance() {
        if (manager == null) {
            synchronized (AnalyticsManager.class) {
                // Second check inside the lock keeps two threads that both saw null from building
                // two managers.
                if (manager == null) {
                    manager = new AnalyticsManager();
                }
            }
        }
        return manager;
    }

    public void init(Context context) {
        if (analyticsChannel != null) {
            analyticsChannel.init(context);
        }
    }

    public void init(Context context, HashMap<String, String> props) {
        if (analyticsChannel != null) {
            analyticsChannel.init(context, props);
        }
    }

    public void autoTrack(Context context, boolean auto) {
        if (analyticsChannel != null) {
            analyticsChannel.autoTrack(context, auto);
        }
    }

    public void onPageStart(String tag) {
        if (analyticsChannel != null) {
            analyticsChannel.onPageStart(tag);
        }
    }

    public void onPageEnd(String tag) {
        if (analyticsChannel != null) {
            analyticsChannel.onPageEnd(tag);
        }
    }

    public void onResume(Context context) {
        if (analyticsChannel != null) {
            analyticsChannel.onResume(context);
        }
    }

    public void onPause(Context context) {
        if (analyticsChannel != null) {
            analyticsChannel.onPause(context);
        }
    }

    public void onEvent(Context context, ReadableMap map) {
        if (analyticsChannel != null) {
            analyticsChannel.onEvent(context, map);
        }
    }

    /**
     * Forwards to the channel's onRegister; the manager's onUser names map onto the interface's
     * shorter names.
     */
    public void onUserRegister(Context context, String userId) {
        if (analyticsChannel != null) {
            analyticsChannel.onRegister(context, userId);
        }
    }

    public void onUserLogin(Context context, String userId) {
        if (analyticsChannel != null) {
            analyticsChannel.onLogin(context, userId);
        }
    }

    public void onUserLogout(Context context, String userId) {
        if (analyticsChannel != null) {
            analyticsChannel.onLogout(context, userId);
        }
    }

    private void createChannel() {
        for (String className : CHANNELS) {
            // Array order is priority, for example if both the UMeng and Firebase classes are
            // present, UMeng is picked and Firebase is never tried.
            analyticsChannel = createChannelByClassName(className);
            if (analyticsChannel != null)
                break;
        }
    }

    private IAnalytics createChannelByClassName(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        try {
            // The class needs a public no-argument constructor and must implement IAnalytics, or
            // the cast fails and the catch below skips it.
            return (IAnalytics) Class.forName(className).getConstructor().newInstance();
        } catch (Throwable e) {
            // Catching Throwable also absorbs linkage errors from an absent SDK, so the loop moves
            // on to the next candidate.
            e.printStackTrace();
            return null;
        }
    }
}
