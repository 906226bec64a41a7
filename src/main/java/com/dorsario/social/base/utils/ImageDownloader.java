package com.dorsario.social.base.utils;

import android.os.AsyncTask;

import com.dorsario.social.base.model.TerminusSocialShareModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads an image's bytes off the main thread and hands them to the listener on the main thread,
 * null when the read fails. An image over the size limit is scaled down until it fits.
 */
public class ImageDownloader extends AsyncTask<DownloadParams, Void, byte[]> {
    private final IDownloadListener listener;

    public ImageDownloader(IDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected byte[] doInBackground(DownloadParams... params) {
        try (InputStream in = new URL(params[0].getDownloadUrl()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            byte[] data = out.toByteArray();
            double limit = params[0].getImageSize() * 1024 * 1024;
            while (data != null && limit > 0 && data.length > limit) {
                data = ImageUtil.scaleImage(data, Math.min(0.9, Math.sqrt(limit / data.length)));
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] imageData) {
        listener.onDownloadFinish(imageData);
    }

    /**
     * Runs next at once when the share has no image; else downloads it first (2 MB at most): the
     * full bytes go into imageData, and a copy scaled with a 0.08 factor becomes the thumbnail.
     */
    public static void loadShareImage(final TerminusSocialShareModel shareModel, final Runnable next) {
        if (!shareModel.isShareWithImage()) {
            next.run();
            return;
        }
        DownloadParams downloadParams = new DownloadParams();
        downloadParams.setDownloadUrl(shareModel.image);
        downloadParams.setImageSize(2);
        new ImageDownloader(new IDownloadListener() {
            @Override
            public void onDownloadFinish(byte[] imageByte) {
                shareModel.imageData = imageByte;
                shareModel.thumbData = ImageUtil.scaleImage(imageByte, 0.08);
                next.run();
            }
        }).execute(downloadParams);
    }

    public interface IDownloadListener {
        void onDownloadFinish(byte[] imageByte);
    }
}
