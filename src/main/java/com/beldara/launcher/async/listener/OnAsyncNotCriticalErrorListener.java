/*
 * Single no-argument callback; implementers supply onNotCriticalError, usable as a lambda.
 */
package com.beldara.launcher.async.listener;

public interface OnAsyncNotCriticalErrorListener {

    void onNotCriticalError();

}
