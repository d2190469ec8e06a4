/*
 * Single-method callback that receives one value of the generic Response type.
 */
package com.beldara.launcher.async.listener;

public interface OnAsyncSuccessListenerWithResponse<Response> {

    void onSuccess(Response response);

}
