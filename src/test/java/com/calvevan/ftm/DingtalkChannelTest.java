/*
 * Drives the DingTalk channel through the host. It covers sharing with and without images, login
 * and its state check, the DingTalk version that login needs, and setup again after logout.
 * DingTalk's replies are played back by opening DDShareActivity with the reply's fields as extras.
 */
package com.calvevan.ftm;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DingtalkChannelTest extends AppTest {
    /**
     * Followed by a JSON map, this opens the activity with each key as a string extra, the way
     * DingTalk would return.
     */
    static final String ANSWER = "open com.dorsario.social.dingtalk.ddshare.DDShareActivity ";

    @Test
    public void imageIsDownloadedAndThumbnailedBeforeSending() throws Exception {
        // Installs DingTalk at version 1, then shares a link that has the example image.
        String out = call("install com.alibaba.android.rimet 1", "SocialShareModule.share {channel: dingtalk, shareType: webpage, url: 'https://e.x/a', image: 'file:examples/share.png'}");
        Matcher thumb = Pattern.compile("mThumbData=byte\\[(\\d+)]").matcher(out);
        assertTrue(out, thumb.find());
        // The thumbnail must be smaller than the full 346-byte image, which shows it was scaled
        // down.
        assertTrue(out, Integer.parseInt(thumb.group(1)) < 346);
        assertThat(call(ANSWER + "{type: 1, errCode: 0}"), containsString("resolve {\"success\":true}"));
        // An image share carries the whole downloaded file, 346 bytes, because it is far under the
        // 2 MB limit.
        assertThat(call("SocialShareModule.share {channel: dingtalk, shareType: image, image: 'file:examples/share.png'}"), containsString("mImageData=byte[346]"));
        // errCode -2 maps to 10004 with "user cancled!". The next line shows that another non-zero
        // code gives 10000 with DingTalk's errStr.
        assertThat(call(ANSWER + "{type: 1, errCode: -2}"), containsString("reject 10004 user cancled!"));
        assertThat(call("SocialShareModule.share {channel: dingtalk, shareType: text, summary: hi}", ANSWER + "{type: 1, errCode: -1, errStr: busy}"), containsString("reject 10000 busy"));
    }

    @Test
    public void loginNeedsTheStateItSent() throws Exception {
        // Version 2 is installed because version 1 is refused for login, as tooOldToLogInIsRefused
        // shows. The state is read from the started intent.
        Matcher state = Pattern.compile("state=(\\S+)").matcher(call("install com.alibaba.android.rimet 2", "dingtalk.login {}"));
        assertTrue(state.find());
        String answer = ANSWER + "{type: 100, errCode: 0, code: c1, state: '" + state.group(1) + "'}";
        assertThat(call(answer), containsString("compile {\"accessToken\":\"c1\"}"));
        // Replaying the same reply fails, so a state is accepted only once.
        assertThat(call(answer), containsString("error 10008 auth state mismatch"));
        // A reply that carries no state also fails the check.
        assertThat(call("dingtalk.login {}", ANSWER + "{type: 100, errCode: 0, code: c1}"), containsString("error 10008 auth state mismatch"));
        assertThat(call("dingtalk.login {}", ANSWER + "{type: 100, errCode: -2}"), containsString("error 10004"));
    }

    @Test
    public void tooOldToLogInIsRefused() throws Exception {
        assertThat(call("install com.alibaba.android.rimet 1", "dingtalk.login {}"), containsString("error 10002"));
    }

    @Test
    public void logoutUnregisters() throws Exception {
        // The two-string channelInit overload replaces the app id, and the shared intent shows the
        // new one.
        assertThat(call("install com.alibaba.android.rimet 1", "dingtalk.channelInit 'dd-other' 'secret'", "SocialShareModule.share {channel: dingtalk, shareType: text, summary: hi}"), containsString("appId=dd-other"));
        // After logout, a share starts no intent at all.
        assertThat(call("dingtalk.logout", "SocialShareModule.share {channel: dingtalk, shareType: text, summary: hi}"), not(containsString("intent")));
        // The map overload sets the app id from its appId key.
        assertThat(call("dingtalk.channelInit {appId: dd-map}", "SocialShareModule.share {channel: dingtalk, shareType: text, summary: hi}"), containsString("appId=dd-map"));
    }
}
