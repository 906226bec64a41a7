/*
 * Connects this social layer to DingTalk: it creates an IDDShareApi from an app id, sends share
 * and auth requests through it, and turns DingTalk's responses into calls on the caller's
 * callback. A channelInit overload must run before share, login or logout, or checkChannel reports
 * 10003. share and login store their callback in _callback. The response arrives later through
 * handleActivityResult, which hands the intent to iddShareApi.handleIntent with this instance as
 * handler, leading to onResp. Only the latest callback is kept, so a new share or login replaces
 * the target of any pending response.
 */
package com.dorsario.social.dingtalk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.facebook.react.bridge.ReadableMap;
import com.dorsario.social.base.ITerminusSocialCallback;
import com.dorsario.social.base.ITerminusSocialChannel;
import com.dorsario.social.base.model.TerminusSocialChannelInfo;
import com.dorsario.social.base.model.TerminusSocialShareModel;
import com.dorsario.social.dingtalk.results.LoginResult;
import com.dorsario.social.dingtalk.results.ShareResult;
import com.dorsario.social.dingtalk.utils.ShareTool;

import java.util.HashMap;
import java.util.UUID;

public class TerminusSocialDingdingChannel implements ITerminusSocialChannel,IDDAPIEventHandler {
    /**
     * DDShareActivity passes these two codes to handleActivityResult.
     */
    public static final int REQUEST_CODE = 30303;
    /**
     * handleActivityResult acts only when requestCode and resultCode both equal these constants;
     * any other pair returns false untouched.
     */
    public static final int RESULT_CODE = 40404;
    /**
     * Callback of the most recent share or login; onResp reports to it and returns silently while
     * it is null.
     */
    ITerminusSocialCallback _callback;
    /**
     * Null until a channelInit overload runs; checkChannel guards share, login and logout on this.
     */
    private IDDShareApi iddShareApi ;
    /**
     * Random state of the last login request; set to null only after a successful auth response
     * whose state matched it.
     */
    private String authState;



    /**
     * Takes the app id from the DINGTALK_APP_ID string resource instead of a parameter.
     */
    @Override
    public void channelInit(Context context) {
        // 通过DDShareApiFactory工厂，获取IDDShareApi的实例
        iddShareApi = DDShareApiFactory.createDDShareApi(context, context.getResources().getString(R.string.DINGTALK_APP_ID), true);

    }

    @Override
    public void channelInit(Context context,String appId,String appSecret) {
        // Delegates with an empty customInfo, which the four-argument overload ignores anyway.
        channelInit(context,appId,appSecret,"");
    }

    /**
     * Only appId reaches the factory; appSecret and customInfo are not used.
     */
    @Override
    public void channelInit(Context context, String appId, String appSecret,String customInfo) {
        iddShareApi = DDShareApiFactory.createDDShareApi(context, appId, true);

    }
    @Override
    public void channelInit(Context context, HashMap<String, String> config) {
        // A missing key yields null from the map, so appId can reach the factory as null.
        channelInit(context,config.get("appId"),config.get("appSecret"),null);
    }
    @Override
    public TerminusSocialChannelInfo getChannelInfo() {
        TerminusSocialChannelInfo info = new TerminusSocialChannelInfo();
        info.setChannelName("dingtalk");
        // Without an initialised API only the channel name is set; the other fields keep the
        // defaults of TerminusSocialChannelInfo.
        if (iddShareApi != null) {
            info.setChannelAppInstall(iddShareApi.isDDAppInstalled());
            info.setChannelSupport(iddShareApi.isDDSupportAPI());
            // Login and share support follow the install check alone, not isDDSupportAPI.
            info.setSupportLogin(iddShareApi.isDDAppInstalled());
            info.setSupportShare(iddShareApi.isDDAppInstalled());
        }
        return info;
    }

    @Override
    public void share(TerminusSocialShareModel shareModel, ITerminusSocialCallback callback) {
        if (!checkChannel(callback)) {
            return ;
        }
        // Stored before the message is built so that both onFailed below and the later onResp
        // reach this caller.
        this._callback = callback;
        final SendMessageToDD.Req webReq = new SendMessageToDD.Req();
        // The message may be built only after an image download, so sendReq runs inside onSuccess;
        // the value createSendMessage returns is ignored.
        ShareTool.createSendMessage(shareModel, new ShareTool.DingtalkShareMessageCreateCallback() {
            @Override
            public void onSuccess(DDMediaMessage ddMessage) {
                webReq.mMediaMessage = ddMessage;
                iddShareApi.sendReq(webReq);
            }

            @Override
            public void onFailed(String code, String msg, Exception e) {
                if (_callback != null) {
                    _callback.onError(code, e);
                }
            }

        });
    }

    @Override
    public void login(ReadableMap loginInfo, ITerminusSocialCallback callback) {
        if (!checkChannel(callback)) {
            return ;
        }
        this._callback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "sns_login";
        // A fresh UUID for each login; onResp compares it with the returned state before it
        // accepts success.
        authState = UUID.randomUUID().toString();
        req.state = authState; //用于保持请求和回调的状态，非空
        // The request is sent only when the installed DingTalk supports the auth API level.
        // Otherwise nothing is sent and the callback gets 10002.
        if (req.getSupportVersion() > iddShareApi.getDDSupportAPI()) {
            //钉钉版本过低，不发送请求
            callback.onError("10002", new Exception("dingtalk version not support login"));
        } else {
            iddShareApi.sendReq(req);//发送请求码

        }

    }

    @Override
    public void logout(ITerminusSocialCallback callback) {
        // On an uninitialised channel the callback gets 10003; otherwise the app is unregistered
        // and the callback is never invoked.
        if (checkChannel(callback)) {
            iddShareApi.unregisterApp();
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: (30303, 40404, intent) dispatches to onResp through handleIntent and returns
        // true; (30303, 40404, null) returns false, as does any other pair.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE ) {
            if(data != null){

                iddShareApi.handleIntent(data, this);

            } else {
                return false;
            }
            return true;

        }
        return false;
    }

    //IDDAPIEventHandler
    @Override
    public void onReq(BaseReq req){

    }
    @Override
    public void onResp(BaseResp resp){
        int errCode = resp.mErrCode;
        if (this._callback == null) {
            return ;
        }
        // 类型 100 为授权登录的回调；错误码 0 为成功，-2 为用户取消
        if (resp.getType() == 100 && resp instanceof SendAuth.Resp){
            String expectedState = this.authState;
            String returnedState = ((SendAuth.Resp) resp).state;
            // A successful auth counts only if the returned state equals the UUID saved by login;
            // a null saved state (no login yet, or already consumed) also fails with 10008.
            if (errCode == 0 && (expectedState == null || !expectedState.equals(returnedState))) {
                Log.d("myTag","授权异常 state mismatch");
                this._callback.onError("10008", new Exception("auth state mismatch"));
            } else if (errCode == 0) {
                // Clearing the state makes a repeated success response carrying the same state
                // fail the check above.
                this.authState = null;
                Log.d("myTag","授权成功");
                this._callback.onCompile(new LoginResult(resp));
            } else if (errCode == -2) {
                Log.d("myTag","授权取消");
                this._callback.onError("10004", new Exception("user cancled!"));
            } else {
                Log.d("myTag","授权异常"+resp.mErrStr);
                // Auth errors other than a cancel map to 10008 with the SDK's error string as the
                // message.
                this._callback.onError("10008", new Exception(resp.mErrStr));
            }
        } else {
            // Every response that is not an auth response is treated as a share result: 0
            // succeeds, -2 is a cancel (10004), anything else is 10000.
            if (errCode == 0) {
                Log.d("myTag","分享成功");
                this._callback.onCompile(new ShareResult());
            } else if (errCode == -2) {
                Log.d("myTag","分享取消");
                this._callback.onError("10004", new Exception("user cancled!"));
            } else {
                Log.d("myTag","分享失败"+resp.mErrStr);
                this._callback.onError("10000", new Exception(resp.mErrStr));
            }
        }

    }


    /**
     * Reports 10003 to the given callback when no channelInit has run; the callback is
     * dereferenced, so it must not be null here.
     */
    private boolean checkChannel(ITerminusSocialCallback  callback) {
        if (iddShareApi  == null ) {
            callback.onError("10003",new Exception("init failed in MainActivity"));
            return false;
        }
        return true;
    }
}
