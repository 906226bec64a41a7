// Stand-in for the UMeng analytics SDK's MobclickAgent: logs each call it would report, with the
// app key given to UMConfigure.init. It sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * setPageCollectionMode here only logs the mode. In AUTO mode the UMeng SDK records Activity pages
 * on its own, but this stub logs a page only when onPageStart or onPageEnd is called.
 */
public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    private static void report(String what) {
        Log.d("UMeng", "[" + UMConfigure.getAppKey() + "] " + what);
    }

    public static void setPageCollectionMode(PageMode mode) {
        report("pageCollectionMode " + mode);
    }

    public static void onPageStart(String page) {
        report("pageStart " + page);
    }

    public static void onPageEnd(String page) {
        report("pageEnd " + page);
    }

    public static void onResume(Context context) {
        report("resume");
    }

    public static void onPause(Context context) {
        report("pause");
    }

    public static void onEvent(Context context, String eventId) {
        report("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        report("event " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        report("event " + eventId + " " + attributes);
    }
}
