/*
 * Holds what one channel reports about itself. It answers whether a name belongs to the channel
 * and turns itself into the map that JS gets. Setters fill it. hasName serves
 * TerminusSocialManager's lookup, and formatForRCT builds each entry of the info list.
 */
package com.dorsario.social.base.model;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Collections;
import java.util.List;

/**
 * What a channel tells JS about itself. Every flag is false until the channel sets it.
 */
public class TerminusSocialChannelInfo {
    private String channelName;
    private boolean channelAppInstall;
    private boolean channelSupport;
    private boolean supportLogin;
    private boolean supportShare;
    /**
     * Starts as an empty list rather than null, so hasName and formatForRCT work before
     * setSubChannel is ever called.
     */
    private List<String> subChannel = Collections.emptyList();

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelAppInstall(boolean channelAppInstall) {
        this.channelAppInstall = channelAppInstall;
    }

    public void setChannelSupport(boolean channelSupport) {
        this.channelSupport = channelSupport;
    }

    public void setSupportLogin(boolean supportLogin) {
        this.supportLogin = supportLogin;
    }

    public void setSupportShare(boolean supportShare) {
        this.supportShare = supportShare;
    }

    /**
     * hasName and formatForRCT read this list without a null check, so it must not be null.
     */
    public void setSubChannel(List<String> subChannel) {
        this.subChannel = subChannel;
    }

    /** True when the name is this channel's own or one of its sub-channels. */
    public boolean hasName(String name) {
        // The null check comes first, so a null name gives false. With channelName "wechat" and
        // sub-channels ["wechat_circle"], both "wechat" and "wechat_circle" match.
        return name != null && (name.equals(channelName) || subChannel.contains(name));
    }

    public WritableMap formatForRCT() {
        WritableMap map = Arguments.createMap();
        map.putString("channelName", channelName);
        map.putBoolean("channelAppInstall", channelAppInstall);
        map.putBoolean("channelSupport", channelSupport);
        map.putBoolean("supportLogin", supportLogin);
        map.putBoolean("supportShare", supportShare);
        // Copied into a bridge array one name at a time. An empty list still writes the key, with
        // an empty array.
        WritableArray subChannels = Arguments.createArray();
        for (String name : subChannel) {
            subChannels.pushString(name);
        }
        map.putArray("subChannel", subChannels);
        return map;
    }
}
