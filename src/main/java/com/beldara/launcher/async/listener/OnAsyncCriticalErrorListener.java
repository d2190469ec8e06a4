/*
 * Single no-argument callback; implementers supply onCriticalError, usable as a lambda.
 */
package com.beldara.launcher.async.listener;

public interface OnAsyncCriticalErrorListener {

    void onCriticalError();

}
