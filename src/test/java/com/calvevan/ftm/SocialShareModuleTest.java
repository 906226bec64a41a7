/*
 * Tests the social share module through the AppTest command harness: the channel list against
 * which partner apps are installed, refusal of an unknown channel, and an activity result settling
 * a DingTalk share that is still open. The share must be sent before the result arrives, since
 * only the result settles it.
 */
package com.calvevan.ftm;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class SocialShareModuleTest extends AppTest {
    @Test
    public void channelInfoListsTheRegisteredChannels() throws Exception {
        // Only WeCom is installed, so only the wework entry is true for install, support, login
        // and share. The expected JSON fixes both the channel order and the field order.
        assertThat(call("install com.tencent.wework", "SocialShareModule.getChannelInfo"), containsString("resolve ["
                + "{\"channelName\":\"wechat\",\"channelAppInstall\":false,\"channelSupport\":false,\"supportLogin\":false,\"supportShare\":false,\"subChannel\":[\"wechat_circle\"]},"
                + "{\"channelName\":\"wework\",\"channelAppInstall\":true,\"channelSupport\":true,\"supportLogin\":true,\"supportShare\":true,\"subChannel\":[]},"
                + "{\"channelName\":\"dingtalk\",\"channelAppInstall\":false,\"channelSupport\":false,\"supportLogin\":false,\"supportShare\":false,\"subChannel\":[]}]"));
    }

    @Test
    public void unknownChannelIsRejected() throws Exception {
        assertThat(call("SocialShareModule.share {channel: weibo, shareType: text}"), containsString("reject EUNSPECIFIED cannot found channel: weibo"));
    }

    @Test
    public void activityResultReachesTheChannels() throws Exception {
        call("install com.alibaba.android.rimet 1", "SocialShareModule.share {channel: dingtalk, shareType: text, summary: hi}");
        // The result's extras carry type 1, the DingTalk stub's SendMessageToDD.TYPE, and errCode
        // 0, so the open DingTalk share resolves as success.
        assertThat(call("result 30303 40404 {type: 1, errCode: 0}"), containsString("resolve {\"success\":true}"));
    }
}
