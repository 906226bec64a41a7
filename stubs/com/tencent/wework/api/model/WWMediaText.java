// Stand-in for the WeWork SDK (see standin.PartnerApp).
package com.tencent.wework.api.model;

import android.text.TextUtils;

public class WWMediaText extends WWMediaMessage {
    public String text;

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(text);
    }
}
