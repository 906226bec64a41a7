package com.dorsario.social.base.utils;

/**
 * What ImageDownloader fetches: the image's URL and the most megabytes the image may keep.
 */
public class DownloadParams {
    private String downloadUrl;
    private double imageSize;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public double getImageSize() {
        return imageSize;
    }

    public void setImageSize(double imageSize) {
        this.imageSize = imageSize;
    }
}
