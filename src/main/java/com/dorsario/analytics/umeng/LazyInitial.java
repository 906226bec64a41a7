/*
 * Runnable slot for deferred analytics setup; running it currently only writes one debug log line.
 */
package com.dorsario.analytics.umeng;

import android.content.Context;
import android.util.Log;

public class LazyInitial implements Runnable {
    private Context mContext;

    public LazyInitial(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        Log.d("LAZY_INIT", "NOTHING TO DO for now!");
    }
}
