// Stand-in for the DingTalk share SDK (see standin.PartnerApp).
package com.android.dingtalk.share.ddsharemodule.message;

import android.text.TextUtils;

public class SendAuth {
    public static final int TYPE = 100;

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public int getSupportVersion() {
            return 2;
        }

        @Override
        public boolean checkArgs() {
            return !TextUtils.isEmpty(scope) && !TextUtils.isEmpty(state);
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
