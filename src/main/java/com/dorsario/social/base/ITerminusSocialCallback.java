package com.dorsario.social.base;

import com.dorsario.social.base.model.ITerminusSocialModel;

/**
 * Settles one share or login: onCompile with the result for JS, or onError with the channel's
 * error code.
 */
public interface ITerminusSocialCallback {
    void onCompile(ITerminusSocialModel item);

    void onError(String code, Exception e);
}
