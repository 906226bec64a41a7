package com.dorsario.social.base;

import android.content.Intent;

import com.dorsario.social.base.model.TerminusSocialChannelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the channels the app registered at start-up, in registration order.
 */
public class TerminusSocialManager {
    private static final TerminusSocialManager instance = new TerminusSocialManager();
    private final List<ITerminusSocialChannel> channels = new CopyOnWriteArrayList<>();

    public static TerminusSocialManager getInstance() {
        return instance;
    }

    public void registerChannel(ITerminusSocialChannel channel) {
        channels.add(channel);
    }

    /**
     * The channel whose info carries this name, as its own or as a sub-channel ("wechat_circle"
     * reaches the WeChat channel); null when none does.
     */
    public ITerminusSocialChannel getChannelByName(String name) {
        for (ITerminusSocialChannel channel : channels) {
            if (channel.getChannelInfo().hasName(name)) {
                return channel;
            }
        }
        return null;
    }

    public List<TerminusSocialChannelInfo> getChannelInfo() {
        List<TerminusSocialChannelInfo> infos = new ArrayList<>();
        for (ITerminusSocialChannel channel : channels) {
            infos.add(channel.getChannelInfo());
        }
        return infos;
    }

    /** Offers the result to each channel until one takes it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        for (ITerminusSocialChannel channel : channels) {
            if (channel.handleActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
