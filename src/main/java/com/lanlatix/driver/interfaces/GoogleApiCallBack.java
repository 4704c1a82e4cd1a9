/*
 * Callbacks for an asynchronous request: completion, success with an untyped response object, or
 * failure with a CommonErrorModel.
 */
package com.lanlatix.driver.interfaces;

import com.lanlatix.driver.model.CommonErrorModel;

public interface GoogleApiCallBack {
    void onCompleted();

    void onSuccess(Object responseObject);

    void onFailure(CommonErrorModel error);
}
