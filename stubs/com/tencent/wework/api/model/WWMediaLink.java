// Stand-in for the WeWork SDK (see standin.PartnerApp).
package com.tencent.wework.api.model;

import android.text.TextUtils;

public class WWMediaLink extends WWMediaMessage {
    public String webpageUrl;
    public String title;
    public String description;
    public String thumbUrl;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(webpageUrl);
    }
}
