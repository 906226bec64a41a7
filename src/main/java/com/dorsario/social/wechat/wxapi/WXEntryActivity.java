package com.dorsario.social.wechat.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dorsario.social.base.TerminusSocialManager;
import com.dorsario.social.wechat.TerminusSocialWechatChannel;

/**
 * This is the screen WeChat returns to. Like DDShareActivity, it forwards its launch intent with
 * the WeChat channel's request and result codes, then closes at once.
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TerminusSocialManager.getInstance().handleActivityResult(TerminusSocialWechatChannel.REQUEST_CODE,
                TerminusSocialWechatChannel.RESULT_CODE, getIntent());
        finish();
    }
}
