// Stand-in for the WeWork SDK (see standin.PartnerApp).
package com.tencent.wework.api.model;

import android.text.TextUtils;

public class WWAuthMessage {
    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;

        @Override
        public boolean checkArgs() {
            return !TextUtils.isEmpty(sch) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(agentId);
        }
    }

    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
        public String state;

        @Override
        public boolean checkArgs() {
            return true;
        }
    }
}
