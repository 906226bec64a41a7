/*
 * Runnable that, when run, initializes the loaded analytics channel through AnalyticsManager with
 * the stored context and logs that app-create initialization happened.
 */
package com.dorsario.analytics.umeng;

import android.content.Context;
import android.util.Log;

import com.dorsario.analytics.AnalyticsManager;

public class AppLifeCycle implements Runnable {
    private Context mContext;

    public AppLifeCycle(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().init(mContext);
        Log.d("CHANNEL_INIT", "ON_APP_CREATE");
    }
}
