/*
 * Turns a share request into a WeChat media message, and picks the WeChat scene from the channel
 * name. The builder first waits for ImageDownloader to fill imageData and thumbData. It then
 * branches on shareType and settles the callback once: with a message, with null, or with a
 * failure.
 */
package com.dorsario.social.wechat.share;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.dorsario.social.base.model.TerminusSocialShareModel;
import com.dorsario.social.base.utils.ImageDownloader;

public class ShareTools {

    /**
     * Builds the WeChat message for the share, after downloading its image if it has one.
     * "gotoMiniProgram" succeeds with no message: the channel launches the mini program itself.
     * Any other unknown or missing type fails with 10007.
     */
    public static void createWXShareMediaObject(final TerminusSocialShareModel shareModel, final WXMediaObjectCreateCallback callback) {
        // The build happens inside the runnable because the image bytes may arrive later, on the
        // main thread. For a share with no image, the runnable runs at once.
        ImageDownloader.loadShareImage(shareModel, new Runnable() {
            @Override
            public void run() {
                createByShareType(shareModel, callback);
            }
        });
    }

    private static void createByShareType(TerminusSocialShareModel shareModel, WXMediaObjectCreateCallback callback) {
        WXMediaMessage message = new WXMediaMessage();
        // The literal comes first, so a null shareType falls through to the final branch and fails
        // with 10007.
        if ("webpage".equals(shareModel.shareType)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareModel.url;
            message.mediaObject = webpage;
        } else if ("image".equals(shareModel.shareType)) {
            WXImageObject image = new WXImageObject();
            // The full downloaded bytes. This is null when the share had no image or the download
            // failed.
            image.imageData = shareModel.imageData;
            message.mediaObject = image;
        } else if ("text".equals(shareModel.shareType)) {
            WXTextObject text = new WXTextObject();
            // A text share sends the summary; the title only goes into the message's own title
            // below.
            text.text = shareModel.summary;
            message.mediaObject = text;
        } else if ("miniProgram".equals(shareModel.shareType)) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = shareModel.url;
            miniProgram.userName = shareModel.userName;
            miniProgram.path = shareModel.path;
            // Zero when the request had no miniprogramType key, because the constructor leaves the
            // int unset in that case.
            miniProgram.miniprogramType = shareModel.miniprogramType;
            message.mediaObject = miniProgram;
        } else if ("gotoMiniProgram".equals(shareModel.shareType)) {
            // Null tells onSuccess that there is nothing to send. The title and thumbnail step
            // below is skipped for it.
            message = null;
        } else {
            callback.onFailed("10007", "share content arguments error", new Exception("share content arguments error"));
            return;
        }
        // Without this guard, the gotoMiniProgram case would fail on the null message.
        if (message != null) {
            message.title = shareModel.title;
            message.description = shareModel.summary;
            // The copy that loadShareImage scaled by 0.08. A 1000×800 image gives an 80×64
            // thumbnail.
            message.thumbData = shareModel.thumbData;
        }
        callback.onSuccess(message);
    }

    /** The timeline for "wechat_circle", a chat otherwise. */
    public static int getSceneType(String channel) {
        // Only the exact name "wechat_circle" gives the timeline. "wechat", null or any other name
        // gives a chat.
        return "wechat_circle".equals(channel)
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    public interface WXMediaObjectCreateCallback {
        void onSuccess(WXMediaMessage wxMediaMessage);

        void onFailed(String code, String message, Exception e);
    }
}
