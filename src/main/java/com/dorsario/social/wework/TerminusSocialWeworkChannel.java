/*
 * Wraps the WeWork SDK (`IWWAPI`) as one social channel. The three-string and four-string init
 * overloads pack their arguments into a map for the map-based init. That init records the first
 * missing key in `initCheck`, yet still creates the API and stores the ids; the resource-based
 * init skips this check. `share` builds a `WWMediaMessage` through `ShareTools` and then sends it
 * with the stored app and agent ids. `login` refills the one reused auth request and reports its
 * reply straight to the callback it was given. Both `share` and `login` are gated by
 * `channelCheck`.
 */
package com.dorsario.social.wework;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWMediaMessage;
import com.dorsario.social.base.ITerminusSocialCallback;
import com.dorsario.social.base.ITerminusSocialChannel;
import com.dorsario.social.base.model.TerminusSocialChannelInfo;
import com.dorsario.social.base.model.TerminusSocialShareModel;
import com.dorsario.social.wework.response.LoginResult;
import com.dorsario.social.dingtalk.results.ShareResult;
import com.dorsario.social.wework.share.ShareTools;

import java.util.HashMap;

public class TerminusSocialWeworkChannel implements ITerminusSocialChannel {

    /**
     * The key, id and agent set by init are copied into every auth request and every outgoing
     * shared message.
     */
    private String appKey;
    private String appId;
    private String agent;
    /**
     * Set by the map-based init, which clears it first. While set, every share and login fails,
     * with this message as the error code.
     */
    private String initCheck = null;
    private IWWAPI iwwApi;
    /**
     * Each init creates this request once, and every later `login` refills and resends the same
     * object.
     */
    private WWAuthMessage.Req req;
    private ITerminusSocialCallback _callback;

    @Override
    public void channelInit(Context context) {
        // These three ids come from string resources, and `initCheck` is left as it was.
        String appkey = context.getResources().getString(R.string.WEWORK_APP_KEY);
        String appid = context.getResources().getString(R.string.WEWORK_APP_ID);
        String agentid = context.getResources().getString(R.string.WEWORK_APP_AGENT);

        iwwApi = WWAPIFactory.createWWAPI(context);
        iwwApi.registerApp(appkey);
        req = new WWAuthMessage.Req();
        appKey = appkey;
        appId = appid;
        agent = agentid;
    }

    @Override
    public void channelInit(Context context, String appid, String appkey) {
        // No agent id is given, so initCheck becomes "agentid not found".
        HashMap<String, String> options = new HashMap<String, String>();
        options.put("appId", appid);
        options.put("appKey", appkey);
        channelInit(context, options);
    }

    @Override
    public void channelInit(Context context, String appid, String appkey, String agentid) {
        HashMap<String, String> options = new HashMap<String, String>();
        options.put("appId", appid);
        options.put("appKey", appkey);
        options.put("agentId", agentid);
        channelInit(context, options);
    }

    @Override
    public void channelInit(Context context, HashMap<String, String> options) {
        // Clearing first lets a later, complete init undo the error from an earlier incomplete
        // one.
        initCheck = null;
        try {
            // Keys are checked in order, and only the first missing one is recorded; a key present
            // with a null value passes. For example, a map with "appKey" and "appId" but no
            // "agentId" sets "agentid not found".
            if (!options.containsKey("appKey")) {
                initCheck = "appkey not found";
            } else if (!options.containsKey("appId")) {
                initCheck = "appid not found";
            } else if (!options.containsKey("agentId")) {
                initCheck = "agentid not found";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        // This runs even when `initCheck` is set. `getChannelInfo` can then still report install
        // state while share and login are refused.
        iwwApi = WWAPIFactory.createWWAPI(context);
        iwwApi.registerApp(options.get("appKey"));
        req = new WWAuthMessage.Req();
        appKey = options.get("appKey");
        appId = options.get("appId");
        agent = options.get("agentId");
    }

    @Override
    public TerminusSocialChannelInfo getChannelInfo() {
        TerminusSocialChannelInfo info = new TerminusSocialChannelInfo();
        info.setChannelName("wework");
        if(iwwApi != null) {
            info.setChannelAppInstall(iwwApi.isWWAppInstalled());
            info.setChannelSupport(iwwApi.isWWAppInstalled());
            info.setSupportLogin(iwwApi.isWWAppInstalled());
            info.setSupportShare(iwwApi.isWWAppInstalled());
        }
        return info;
    }

    @Override
    public void share(TerminusSocialShareModel shareModel, ITerminusSocialCallback callback) {
        if(!channelCheck(callback)) return;

        // The callback is kept for `onFailed` and for `sendShareReq`, which both run after the
        // message is built.
        _callback = callback;
        ShareTools.createWWShareMediaObject(shareModel, new ShareTools.WWMediaObjectCreateCallback() {
            @Override
            public void onSuccess(WWMediaMessage message) {
                sendShareReq(message);
            }

            @Override
            public void onFailed(String code, String message, Exception e) {
                if( _callback != null) {
                    _callback.onError(code, e);
                }
            }
        });

    }

    @Override
    public void login(ReadableMap options, final ITerminusSocialCallback callback) {
        if(!channelCheck(callback)) return;


        // The app key goes into the request's `sch` field, and the agent and app ids are copied
        // from the values stored at init.
        req.sch = appKey;
        req.agentId = agent;
        req.appId = appId;
        req.state = "weworklogin";

        // Error code -1 maps to 10004 (cancel), 1 to 10005 (failure) and 0 to success. Any other
        // code, or a message that is not an auth response, produces no callback.
        iwwApi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {
                if (baseMessage instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp resp = (WWAuthMessage.Resp) baseMessage;

                    if (resp.errCode == -1) {
                        callback.onError("10004", new Exception("login cancel"));
                    } else if (resp.errCode == 1) {
                        callback.onError("10005", new Exception("login failed"));
                    } else if (resp.errCode == 0) {
                        callback.onCompile(new LoginResult(resp));
                    }
                }
            }
        });
    }

    /**
     * Logout does nothing and never calls the callback.
     */
    @Override
    public void logout(final ITerminusSocialCallback callback) {
    }

    private boolean channelCheck(ITerminusSocialCallback callback) {
        // The stored message becomes the error code, for example "agentid not found", paired with
        // a generic exception.
        if(initCheck != null) {
            callback.onError(initCheck, new Exception("wework channel init failed"));
            return false;
        }

        if( iwwApi == null) {
            callback.onError("10003", new Exception("wework channel not init"));
            return false;
        }

        if (!iwwApi.isWWAppInstalled()) {
            callback.onError("10001", new Exception("wework app not install"));
            return false;
        }

        return true;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // WeWork replies come through the handler passed to `sendMessage`, so no activity result
        // is claimed.
        return false;
    }

    private void sendShareReq(WWMediaMessage wwMediaMessage) {
        // The stored ids are stamped on the message here rather than in `ShareTools`.
        wwMediaMessage.appId = appId;
        wwMediaMessage.agentId = agent;

        // If `sendMessage` returns false, error 10007 is reported. Otherwise success is reported
        // immediately, without waiting for a reply from the app.
        if (!iwwApi.sendMessage(wwMediaMessage)) {
            if(_callback != null) {
                _callback.onError("10007", new Exception("argument limit"));
                return;
            }
        }
        
        _callback.onCompile(new ShareResult());
    }
}
