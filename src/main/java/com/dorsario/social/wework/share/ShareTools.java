/*
 * Turns a share request into a WeWork media message after any image has been downloaded. Each
 * message type takes only the fields its WeWork class has. No thumbnail bytes are set here, and
 * the callback is settled once, with a message or with 10007.
 */
package com.dorsario.social.wework.share;

import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.api.model.WWMediaText;
import com.dorsario.social.base.model.TerminusSocialShareModel;
import com.dorsario.social.base.utils.ImageDownloader;

public class ShareTools {

    /**
     * Builds the WeWork message for the share, after downloading its image if it has one. Only
     * "webpage", "image" and "text" are accepted; any other type fails with 10007.
     */
    public static void createWWShareMediaObject(final TerminusSocialShareModel shareModel, final WWMediaObjectCreateCallback callback) {
        // The build waits in the runnable for the download to fill imageData. A share with no
        // image runs the runnable at once.
        ImageDownloader.loadShareImage(shareModel, new Runnable() {
            @Override
            public void run() {
                createByShareType(shareModel, callback);
            }
        });
    }

    private static void createByShareType(TerminusSocialShareModel shareModel, WWMediaObjectCreateCallback callback) {
        WWMediaMessage message;
        // The literal comes first, so a null shareType reaches the failure branch instead of
        // throwing.
        if ("webpage".equals(shareModel.shareType)) {
            WWMediaLink link = new WWMediaLink();
            link.webpageUrl = shareModel.url;
            link.title = shareModel.title;
            link.description = shareModel.summary;
            // A link takes the image's URL, not the downloaded bytes.
            link.thumbUrl = shareModel.image;
            message = link;
        } else if ("image".equals(shareModel.shareType)) {
            WWMediaImage image = new WWMediaImage();
            // The full downloaded bytes, at most 2 MB. This is null if the share had no image or
            // the download failed.
            image.fileData = shareModel.imageData;
            message = image;
        } else if ("text".equals(shareModel.shareType)) {
            WWMediaText text = new WWMediaText();
            // As in the WeChat builder, the text share sends the summary, not the title.
            text.text = shareModel.summary;
            message = text;
        } else {
            callback.onFailed("10007", "share content arguments error", new Exception("share content arguments error"));
            return;
        }
        callback.onSuccess(message);
    }

    public interface WWMediaObjectCreateCallback {
        void onSuccess(WWMediaMessage message);

        void onFailed(String code, String message, Exception e);
    }
}
