/*
 * Drives the WeChat channel through shares, a mini-program launch, login and its refusals.
 * WeChat's answer comes from opening the channel's WXEntryActivity with result extras, and that
 * answer settles the share or login sent just before it, so the calls must run in that order. The
 * answer's type picks the kind of response, following the ConstantsAPI stub: 1 for auth, 2 for a
 * message and 3 for a mini-program launch.
 */
package com.calvevan.ftm;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import com.dorsario.social.wechat.TerminusSocialWechatChannel;

import org.junit.Test;

public class WechatChannelTest extends AppTest {
    /**
     * Prefix that opens WeChat's callback activity; each test appends the answer's extras to it.
     */
    static final String ANSWER = "open com.dorsario.social.wechat.wxapi.WXEntryActivity ";

    @Test
    public void shareSettlesWhenWechatAnswers() throws Exception {
        assertThat(call("install com.tencent.mm", "SocialShareModule.share {channel: wechat, shareType: webpage, title: T, url: 'https://e.x/a'}"),
                containsString("package=com.tencent.mm appId=wechat-app-id message.mediaObject.webpageUrl=https://e.x/a message.title=T"));
        // Type 2 with errCode 0 settles the webpage share sent just before it as success.
        assertThat(call(ANSWER + "{type: 2, errCode: 0}"), containsString("resolve {\"success\":true}"));
        // wechat_circle maps to scene 1, WXSceneTimeline, and the summary becomes the text object.
        assertThat(call("SocialShareModule.share {channel: wechat_circle, shareType: text, summary: hi}"), containsString("message.mediaObject.text=hi request=com.tencent.mm.opensdk.modelmsg.SendMessageToWX$Req scene=1"));
        // A non-zero errCode rejects with code 10000 and errStr as the message.
        assertThat(call(ANSWER + "{type: 2, errCode: -2, errStr: cancelled}"), containsString("reject 10000 cancelled"));
        // The 346-byte file goes in as image data, and a thumbnail is made as well; the test
        // checks only that thumbData is present.
        assertThat(call("SocialShareModule.share {channel: wechat, shareType: image, image: 'file:examples/share.png'}"), containsString("imageData=byte[346] message.thumbData=byte["));
        assertThat(call("SocialShareModule.share {channel: wechat, shareType: miniProgram, url: 'https://e.x/m', userName: gh_1, path: p, miniprogramType: 2}"),
                containsString("miniprogramType=2 message.mediaObject.path=p message.mediaObject.userName=gh_1"));
    }

    @Test
    public void gotoMiniProgramResolvesItsExtMsg() throws Exception {
        assertThat(call("install com.tencent.mm", "SocialShareModule.share {channel: wechat, shareType: gotoMiniProgram, userName: gh_1}"), containsString("WXLaunchMiniProgram$Req userName=gh_1"));
        // gotoMiniProgram sends a WXLaunchMiniProgram request rather than a message, and the type
        // 3 answer resolves with its extMsg.
        assertThat(call(ANSWER + "{type: 3, errCode: 0, extMsg: back}"), containsString("resolve {\"extMsg\":\"back\"}"));
    }

    @Test
    public void loginResolvesTheCodeAsAccessToken() throws Exception {
        assertThat(call("install com.tencent.mm", "wechat.login {}"), containsString("scope=snsapi_userinfo"));
        // The auth code c1 comes back as accessToken in a compile line rather than a resolve.
        assertThat(call(ANSWER + "{type: 1, errCode: 0, code: c1}"), containsString("compile {\"accessToken\":\"c1\"}"));
    }

    @Test
    public void checksAndRefusals() throws Exception {
        // With WeChat not installed, any share rejects with 10001.
        assertThat(call("SocialShareModule.share {channel: wechat, shareType: text, summary: hi}"), containsString("reject 10001 wechat app not install"));
        // video is not a supported shareType and rejects with 10007.
        assertThat(call("install com.tencent.mm", "SocialShareModule.share {channel: wechat, shareType: video}"), containsString("reject 10007 share content arguments error"));
        // A text share with no summary gets the same code, 10007, with the message argument limit.
        assertThat(call("SocialShareModule.share {channel: wechat, shareType: text}"), containsString("reject 10007 argument limit"));
        assertThat(call("wechat.logout"), containsString("error 10002 not support logout"));
        // channelInit takes the app id either positionally or from a map's appId key, and the next
        // login carries it.
        assertThat(call("wechat.channelInit 'wx-other' 'key'", "wechat.login {}"), containsString("appId=wx-other"));
        assertThat(call("wechat.channelInit {appId: wx-map}", "wechat.login {}"), containsString("appId=wx-map"));
        // A channel built directly, without channelInit, answers logout with 10003, where an
        // initialised one gives 10002.
        new TerminusSocialWechatChannel().logout(host.callback());
        assertThat(host.take(), containsString("error 10003 wechat channel not init"));
    }
}
