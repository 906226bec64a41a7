/*
 * Builds a DingTalk DDMediaMessage from a share model and delivers it through a callback.
 * createSendMessage first sends models with an image through ImageDownloader.
 * createSendMessageByshareType then picks the webpage, image or text builder from shareType and
 * calls onSuccess or onFailed. Each builder writes into the static message field as well as
 * returning it, so the field holds the last message built by any caller.
 */
package com.dorsario.social.dingtalk.utils;

import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.dorsario.social.base.model.TerminusSocialShareModel;
import com.dorsario.social.base.utils.ImageDownloader;

public class ShareTool {

    /**
     * Shared by all calls and replaced by each create*Object call.
     */
    static DDMediaMessage message;

    public static DDMediaMessage createSendMessage(TerminusSocialShareModel shareInfo, DingtalkShareMessageCreateCallback callback) {
        // A null shareType returns here without calling the callback, so no success or failure is
        // reported.
        if (shareInfo.shareType == null || shareInfo.shareType == "") {
            return null;
        }
        if (shareInfo.isShareWithImage()){

            createBeforeImageDownload(shareInfo,callback);
        } else {
            createSendMessageByshareType(shareInfo,callback);
        }
        // On the download path the message is built inside the runnable, so callers here rely on
        // the callback rather than this value.
        return message;
    }
    private static void createBeforeImageDownload(final TerminusSocialShareModel shareContent, final DingtalkShareMessageCreateCallback callback) {
        // Building waits until loadShareImage runs the runnable, so the builders read the model
        // only after the download step.
        ImageDownloader.loadShareImage(shareContent, new Runnable() {
            @Override
            public void run() {
                createSendMessageByshareType(shareContent,callback);
            }
        });

    }

    public static void createSendMessageByshareType(TerminusSocialShareModel shareContent,DingtalkShareMessageCreateCallback callback) {
        DDMediaMessage item = null;
        // Type names are matched exactly and case-sensitively; any other value, for example
        // "video", fails with 10007 and sends no message.
        if ("webpage".equals(shareContent.shareType )) {
            // 分享URL
            item = createWebObject(shareContent);

        } else if ("image".equals(shareContent.shareType )) {
            // 分享图片
            item = createImageObject(shareContent);
        } else if ("text".equals(shareContent.shareType)) {
            item = createTextObject(shareContent);
        } else{
            callback.onFailed("10007","share content arguments error",new Exception("share content arguments error"));
            return;
        }
        callback.onSuccess(item);
    }

    public static DDMediaMessage createWebObject(TerminusSocialShareModel shareContent) {
        DDWebpageMessage webpage = new DDWebpageMessage();
        // The link goes in mUrl, title and summary become the message text, and the image URL and
        // thumbData serve as the thumbnail.
        webpage.mUrl = shareContent.url;

        message = new DDMediaMessage();
        message.mMediaObject = webpage;
        message.mTitle = shareContent.title;
        message.mContent = shareContent.summary;
        message.mThumbUrl = shareContent.image;
        message.mThumbData = shareContent.thumbData;
        return message;
    }

    public static DDMediaMessage createImageObject(TerminusSocialShareModel shareContent) {
        String imagePath = shareContent.image;
        DDImageMessage image = new DDImageMessage();
        // Both the image URL and the raw imageData are copied across, whichever of them the model
        // holds.
        image.mImageUrl =  imagePath;
        image.mImageData = shareContent.imageData;
        message = new DDMediaMessage();
        message.mMediaObject = image;
        return message;
    }
    public static DDMediaMessage createTextObject(TerminusSocialShareModel shareContent) {
        DDTextMessage textObject = new DDTextMessage();
        // The summary serves as both the text body and the media content.
        textObject.mText = shareContent.summary;
        message = new DDMediaMessage();
        message.mMediaObject = textObject;
        message.mTitle = shareContent.title;
        message.mContent = shareContent.summary;
        message.mThumbUrl = shareContent.image;
        message.mThumbData = shareContent.thumbData;
        return message;
    }

    /**
     * createSendMessageByshareType calls exactly one of these methods each time it runs.
     */
    public interface DingtalkShareMessageCreateCallback {
        void onSuccess(DDMediaMessage item);

        void onFailed(String code, String msg, Exception e);
    }
}
