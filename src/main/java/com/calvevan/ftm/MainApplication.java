/*
 * Starts the app process in three steps. Analytics runs its app-start step at once, and its lazy
 * step is queued on the main looper. Then the three social channels are set up from resources and
 * registered.
 */
package com.calvevan.ftm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dorsario.analytics.umeng.AppLifeCycle;
import com.dorsario.analytics.umeng.LazyInitial;
import com.dorsario.social.base.ITerminusSocialChannel;
import com.dorsario.social.base.TerminusSocialManager;
import com.dorsario.social.dingtalk.TerminusSocialDingdingChannel;
import com.dorsario.social.wechat.TerminusSocialWechatChannel;
import com.dorsario.social.wework.TerminusSocialWeworkChannel;

/**
 * Starts analytics, then sets up the social channels from the app's string resources.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppLifeCycle(this).run();
        // Posting defers LazyInitial until onCreate has returned, so the channel setup below runs
        // first.
        new Handler(Looper.getMainLooper()).post(new LazyInitial(this));

        ITerminusSocialChannel[] channels = {
                new TerminusSocialWechatChannel(),
                new TerminusSocialWeworkChannel(),
                new TerminusSocialDingdingChannel()
        };
        for (ITerminusSocialChannel channel : channels) {
            // Each channel is set up before it is registered. The registration order fixes which
            // channel getChannelByName finds first.
            channel.channelInit(this);
            TerminusSocialManager.getInstance().registerChannel(channel);
        }
    }
}
