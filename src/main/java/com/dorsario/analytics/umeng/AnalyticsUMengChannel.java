/*
 * UMeng implementation of the analytics channel contract, loaded by reflection from
 * AnalyticsManager. init configures the SDK with the app key from a string resource and logs the
 * test device info. Page, resume and pause calls go directly to MobclickAgent. onEvent turns a
 * React Native map into one of three MobclickAgent.onEvent forms: with a label, with string
 * arguments, or plain. The user-account hooks are empty.
 */
package com.dorsario.analytics.umeng;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.dorsario.analytics.IAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUMengChannel implements IAnalytics {

    private final String APPKEY_NAME = "UMENG_APPKEY";
    /**
     * Keys expected in the map sent from script code to onEvent.
     */
    private final String EVENT_ID = "eventId";
    private final String EVENT_LABEL = "label";
    private final String EVENT_ARGS = "args";

    @Override
    public void init(Context context) {
        UMConfigure.setLogEnabled(true);
        // Passes null for the channel and push-secret arguments and registers the device as a
        // phone.
        UMConfigure.init(context, context.getString(R.string.UMENG_APP_KEY), null, UMConfigure.DEVICE_TYPE_PHONE, null);
        String [] info = UMConfigure.getTestDeviceInfo(context);
        Log.d("INIT SDK", "DEVICE_ID: " + info[0] + " MAC: " + info[1]);
    }

    @Override
    public void init(Context context, HashMap<String, String> props) {
        // The extra properties are ignored; this behaves exactly like init(context).
        this.init(context);
    }

    @Override
    public void autoTrack(Context context, boolean auto) {
        // true selects automatic page collection; false selects manual mode, driven by onPageStart
        // and onPageEnd.
        MobclickAgent.setPageCollectionMode(auto? MobclickAgent.PageMode.AUTO : MobclickAgent.PageMode.MANUAL);
    }

    @Override
    public void onPageStart(String tag) {
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPageEnd(String tag) {
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onEvent(Context context, ReadableMap map) {
        if (map == null) {
            return;
        }

        Map<String, String> mapObject = new HashMap<>();
        String eventId;
        // A map without an eventId is dropped silently.
        if (!map.hasKey(EVENT_ID)) {
            return;
        }

        eventId = map.getString(EVENT_ID);

        /**
         * 一种事件类型，同时用来标识事件以及事件的标签
         */
        if (map.hasKey(EVENT_LABEL)) {
            // The label takes priority: if a map has both a label and args, the args are ignored.
            String label = map.getString(EVENT_LABEL);
            MobclickAgent.onEvent(context, eventId, label);
        }
        /**
         * 一种事件类型， 多个标签标示（既要知道点了什么按钮，又要知道什么渠道带来的用户）
         */
        else if (map.hasKey(EVENT_ARGS)) {
            ReadableMap args = map.getMap(EVENT_ARGS);
            ReadableMapKeySetIterator iterator = args.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                // Only string values are kept, for example args {btn:"buy", count:3} sends just
                // btn=buy.
                if (args.getType(key) == ReadableType.String) {
                    mapObject.put(key, args.getString(key));
                }
            }

            // If no string values remain, the event falls back to the plain form with no
            // attributes.
            if (!mapObject.isEmpty()) {
                MobclickAgent.onEvent(context, eventId, mapObject);
            }
            else {
                MobclickAgent.onEvent(context, eventId);
            }
        }
        /**
         * 纯粹的事件
         */
        else {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    /**
     * Account events are accepted but not recorded by this channel.
     */
    @Override
    public void onRegister(Context context, String uid) {

    }

    @Override
    public void onLogin(Context context, String uid) {

    }

    @Override
    public void onLogout(Context context, String uid) {

    }
}
