/*
 * Tests the WeCom channel. Shares resolve within the same call, with no answer from the app. Login
 * waits for a broadcast on the app scheme and maps that broadcast's errCode to a result. A map
 * given to channelInit is checked for appId first and then appKey, and the first one missing is
 * reported.
 */
package com.calvevan.ftm;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class WeworkChannelTest extends AppTest {
    @Test
    public void shareResolvesWhenSent() throws Exception {
        String out = call("install com.tencent.wework", "SocialShareModule.share {channel: wework, shareType: text, summary: hi}");
        // Unlike WeChat, the share resolves right away, with no answer from the app.
        assertThat(out, containsString("resolve {\"success\":true}"));
        // Before any channelInit, the request carries these default agentId and appId values.
        assertThat(out, containsString("package=com.tencent.wework agentId=wework-agent-id appId=wework-corp-id"));
        // For a webpage, the image path is passed through as thumbUrl, not read into bytes.
        assertThat(call("SocialShareModule.share {channel: wework, shareType: webpage, url: 'https://e.x/a', image: 'file:examples/share.png'}"),
                containsString("thumbUrl=file:examples/share.png webpageUrl=https://e.x/a"));
        // For an image share the file is read into fileData, 346 bytes here.
        assertThat(call("SocialShareModule.share {channel: wework, shareType: image, image: 'file:examples/share.png'}"), containsString("fileData=byte[346]"));
        assertThat(call("SocialShareModule.share {channel: wework, shareType: text}"), containsString("reject 10007 argument limit"));
        // wework.logout prints nothing, whereas WeChat's logout reports 10002.
        assertEquals("", call("wework.logout"));
    }

    @Test
    public void loginAnswerByBroadcastMapsErrCode() throws Exception {
        assertThat(call("install com.tencent.wework", "wework.login {}"), containsString("sch=wwauth-app-schema"));
        // A broadcast on the scheme sent as sch, with errCode 0, returns its code as accessToken.
        assertThat(call("broadcast 'wwauth-app-schema' {errCode: 0, code: c1}"), containsString("compile {\"accessToken\":\"c1\"}"));
        // errCode -1 maps to 10004 login cancel, and errCode 1 maps to 10005 login failed.
        assertThat(call("wework.login {}", "broadcast 'wwauth-app-schema' {errCode: -1}"), containsString("error 10004 login cancel"));
        assertThat(call("wework.login {}", "broadcast 'wwauth-app-schema' {errCode: 1}"), containsString("error 10005 login failed"));
    }

    @Test
    public void initWithAMapRecordsTheFirstMissingKey() throws Exception {
        // appId is checked first: it is missing here, so the error names appid even though appKey
        // and agentId are present.
        assertThat(call("install com.tencent.wework", "wework.channelInit {appKey: k, agentId: a}", "wework.login {}"), containsString("error appid not found"));
        // With only appId given, the next key reported missing is appkey.
        assertThat(call("wework.channelInit {appId: c}", "wework.share {shareType: text, summary: hi}"), containsString("error appkey not found"));
        // Positional arguments, in the order appId, appKey, agentId, set all three.
        assertThat(call("wework.channelInit c k a", "wework.share {shareType: text, summary: hi}"), containsString("agentId=a appId=c"));
    }
}
