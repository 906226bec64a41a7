/*
 * Wraps the WeChat open SDK as one social channel. An init overload creates and registers the
 * `IWXAPI`, and `share` and `login` must come after it, or `channelCheck` reports error 10003.
 * `share` and `login` first run `channelCheck` and then send a request. Replies arrive later:
 * `handleActivityResult` passes a matching intent to `handleIntent`, which calls `onResp` on this
 * object. The caller from the latest `share` or `login` is kept in `_callback`, so each reply goes
 * to whoever started the most recent request.
 */
package com.dorsario.social.wechat;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorsario.social.base.ITerminusSocialCallback;
import com.dorsario.social.base.ITerminusSocialChannel;
import com.dorsario.social.base.model.TerminusSocialChannelInfo;
import com.dorsario.social.base.model.TerminusSocialShareModel;
import com.dorsario.social.wechat.response.LoginResult;
import com.dorsario.social.wechat.response.MiniprogramResult;
import com.dorsario.social.dingtalk.results.ShareResult;
import com.dorsario.social.wechat.share.ShareTools;

import java.util.Arrays;
import java.util.HashMap;

public class TerminusSocialWechatChannel implements ITerminusSocialChannel, IWXAPIEventHandler {

    /**
     * Both codes are 10001. `handleActivityResult` forwards an intent only when the request code
     * and the result code both equal these values.
     */
    public static final int RESULT_CODE = 10001;
    public static final int REQUEST_CODE = 10001;
    private IWXAPI wxApi;
    private ITerminusSocialCallback _callback;

    @Override
    public void channelInit(Context context) {
        // Only the app id is needed to create and register the API, so this overload reads it from
        // a string resource.
        String appid = context.getResources().getString(R.string.WECHAT_APP_ID);
        wxApi = WXAPIFactory.createWXAPI(context, appid, true);
        wxApi.registerApp(appid);
    }

    @Override
    public void channelInit(Context context, String appid, String appkey) {
        channelInit(context, appid, appkey, null);
    }

    @Override
    public void channelInit(Context context, String appid, String appkey, String agentid) {
        wxApi = WXAPIFactory.createWXAPI(context, appid, true);
        wxApi.registerApp(appid);
    }

    @Override
    public void channelInit(Context context, HashMap<String, String> options) {
        // If the map has no "appId" key, `HashMap.get` returns null and null is passed on as the
        // app id.
        channelInit(context, options.get("appId"), options.get("appKey"), null);
    }

    @Override
    public TerminusSocialChannelInfo getChannelInfo() {
        TerminusSocialChannelInfo info = new TerminusSocialChannelInfo();
        info.setChannelName("wechat");
        // Before init, the install and support flags keep the info object's defaults. After init,
        // each flag mirrors whether the app is installed. The sub-channel list is "wechat_circle"
        // in both cases.
        if(wxApi != null) {
            info.setChannelAppInstall(wxApi.isWXAppInstalled());
            info.setChannelSupport(wxApi.isWXAppInstalled());
            info.setSupportLogin(wxApi.isWXAppInstalled());
            info.setSupportShare(wxApi.isWXAppInstalled());
        }
        info.setSubChannel(Arrays.asList("wechat_circle"));
        return info;
    }

    @Override
    public void share(TerminusSocialShareModel shareModel, ITerminusSocialCallback callback) {
        if(!channelCheck(callback)) return;

        // The callback is stored before the message is built, so both `onFailed` and a later
        // `onResp` report to this caller. A later `share` or `login` replaces it.
        _callback = callback;
        ShareTools.createWXShareMediaObject(shareModel, new ShareTools.WXMediaObjectCreateCallback() {
            @Override
            public void onSuccess(WXMediaMessage wxMediaMessage) {
                // The share type "gotoMiniProgram" ignores the built message and launches a mini
                // program instead. Any other type is sent to the scene that `getSceneType` derives
                // from the model's channel.
                if (shareModel.shareType.equals("gotoMiniProgram")) {
                    gotoMiniProgram(shareModel);
                } else {
                    sendShareReq(wxMediaMessage, ShareTools.getSceneType(shareModel.channel));
                }
            }

            @Override
            public void onFailed(String code, String message, Exception e) {
                if( _callback != null) {
                    _callback.onError(code, e);
                }
            }
        });
    }

    /**
     * The result of the launch comes back in `onResp` as a `COMMAND_LAUNCH_WX_MINIPROGRAM`
     * response that carries `extMsg`.
     */
    private void gotoMiniProgram(TerminusSocialShareModel shareModel) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = shareModel.userName;
        req.path = shareModel.path;
        req.miniprogramType = shareModel.miniprogramType;

        wxApi.sendReq(req);
    }

    @Override
    public void login(ReadableMap options, final ITerminusSocialCallback callback) {
        if(!channelCheck(callback)) return;

        _callback = callback;
        final SendAuth.Req req = new SendAuth.Req();
        // The request asks for the user-info scope with a fixed state string. The code returned in
        // `SendAuth.Resp` is wrapped in a `LoginResult` by `onResp`.
        req.scope = "snsapi_userinfo";
        req.state = "Social_Wechat_Login";
        wxApi.sendReq(req);
    }

    @Override
    public void logout(final ITerminusSocialCallback callback) {
        if(!channelCheck(callback)) return;

        // When the channel is ready, logout reports error 10002.
        callback.onError("10002", new Exception("not support logout"));
    }


    /**
     * On failure this reports 10003 (no API yet) or 10001 (app not installed). The caller then
     * returns without storing the callback.
     */
    private boolean channelCheck(ITerminusSocialCallback callback) {
        if( wxApi == null) {
            callback.onError("10003", new Exception("wechat channel not init"));
            return false;
        }

        if (!wxApi.isWXAppInstalled()) {
            callback.onError("10001", new Exception("wechat app not install"));
            return false;
        }

        return true;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // `handleIntent` parses the intent and calls this object's `onReq` or `onResp`.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            if(wxApi != null) {
                wxApi.handleIntent(data, this);
                return true;
            }
        }

        return false;
    }

    private void sendShareReq(WXMediaMessage wxMediaMessage, int scene) {
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.message = wxMediaMessage;
        request.scene = scene;
        // A mini program payload is tagged with the transaction "miniProgram". Every other share
        // leaves the transaction unset.
        if(wxMediaMessage != null
            && wxMediaMessage.mediaObject != null
            && wxMediaMessage.mediaObject instanceof WXMiniProgramObject) {
            request.transaction = "miniProgram";
        }
        // If `sendReq` returns false, error 10007 is reported at once. If it succeeds, the outcome
        // waits for `onResp`.
        if(!wxApi.sendReq(request)) {
            if(_callback != null) {
                _callback.onError("10007", new Exception("argument limit"));
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Without a stored caller, the reply has no one to notify, so it is dropped.
        if ( _callback == null) {
            return;
        }

        if (baseResp != null && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The launch reply is matched by its type constant before the `instanceof` checks. A
            // successful reply of any other type triggers no callback.
            if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                _callback.onCompile(new MiniprogramResult(extMsg));
            } else if (baseResp instanceof SendAuth.Resp){
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                _callback.onCompile(new LoginResult(resp.code));
            } else if(baseResp instanceof SendMessageToWX.Resp) {
                _callback.onCompile(new ShareResult());
            }
        } else {
            // Every non-OK reply, whether from share, login or launch, is reported as 10000. A
            // null reply gets the fixed message "login failed".
            Exception e = (baseResp != null) ? new Exception(baseResp.errStr) : new Exception("login failed");
            _callback.onError("10000", e);
        }
    }
}
