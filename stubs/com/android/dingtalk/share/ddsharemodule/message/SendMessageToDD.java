// Stand-in for the DingTalk share SDK (see standin.PartnerApp).
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {
    public static final int TYPE = 1;

    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public int getSupportVersion() {
            return 1;
        }

        @Override
        public boolean checkArgs() {
            return mMediaMessage != null && mMediaMessage.mMediaObject != null
                    && mMediaMessage.mMediaObject.checkArgs();
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
