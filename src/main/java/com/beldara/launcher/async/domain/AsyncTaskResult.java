/*
 * Carries either a task's result or its ApiException; each constructor fills one field and leaves
 * the other null.
 */
package com.beldara.launcher.async.domain;

import com.beldara.launcher.error.apiException.ApiException;

import lombok.Data;

@Data
public class AsyncTaskResult<T> {

    private T result;

    private ApiException exception;

    public AsyncTaskResult(T result) {
        this.result = result;
    }

    public AsyncTaskResult(ApiException exception) {
        this.exception = exception;
    }

}
