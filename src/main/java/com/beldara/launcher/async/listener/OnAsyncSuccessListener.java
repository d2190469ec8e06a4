/*
 * Single no-argument callback; implementers supply onSuccess, usable as a lambda.
 */
package com.beldara.launcher.async.listener;

public interface OnAsyncSuccessListener {

    void onSuccess();

}
