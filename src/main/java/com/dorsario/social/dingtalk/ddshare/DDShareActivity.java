/*
 * Takes the intent this activity was started with and forwards it to
 * TerminusSocialManager.handleActivityResult under the DingTalk channel's request and result
 * codes, then finishes at once.
 */
package com.dorsario.social.dingtalk.ddshare;

import android.app.Activity;
import android.os.Bundle;

import com.dorsario.social.base.TerminusSocialManager;
import com.dorsario.social.dingtalk.TerminusSocialDingdingChannel;

public class DDShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TerminusSocialManager.getInstance().handleActivityResult(TerminusSocialDingdingChannel.REQUEST_CODE,
                TerminusSocialDingdingChannel.RESULT_CODE, this.getIntent());
        finish();
    }
}
