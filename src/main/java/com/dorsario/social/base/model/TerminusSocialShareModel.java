package com.dorsario.social.base.model;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;

/**
 * The share request from JS. Each field comes from the map key of the same name; a missing key
 * leaves it empty. imageData and thumbData are filled when the image is downloaded.
 */
public class TerminusSocialShareModel {
    public String channel;
    public String shareType;
    public String title;
    public String summary;
    public String url;
    public String image;
    public String userName;
    public String path;
    public int miniprogramType;
    public byte[] imageData;
    public byte[] thumbData;

    public TerminusSocialShareModel(ReadableMap param) {
        channel = getString(param, "channel");
        shareType = getString(param, "shareType");
        title = getString(param, "title");
        summary = getString(param, "summary");
        url = getString(param, "url");
        image = getString(param, "image");
        userName = getString(param, "userName");
        path = getString(param, "path");
        if (param.hasKey("miniprogramType")) {
            miniprogramType = param.getInt("miniprogramType");
        }
    }

    private static String getString(ReadableMap param, String key) {
        return param.hasKey(key) ? param.getString(key) : null;
    }

    public boolean isShareWithImage() {
        return !TextUtils.isEmpty(image);
    }
}
