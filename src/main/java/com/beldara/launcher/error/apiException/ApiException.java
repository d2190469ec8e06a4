/*
 * Wraps an ApiError in an unchecked exception and keeps the fault string and fault code it was
 * built from. Each constructor fills some of the four fields and leaves the rest null.
 */
package com.beldara.launcher.error.apiException;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Unchecked exception carrying an ApiError plus the fault string and code it came from. The
 * message field is never passed to super, so the generated getMessage returns this field, not
 * Throwable's detail message.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Getter(AccessLevel.PUBLIC)
@Setter(AccessLevel.PUBLIC)
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class ApiException extends RuntimeException {
    private String message;
    private ApiError error;
    private String originalFaultString;
    private String originalFaultCode;

    /**
     * Takes the message from the error itself, so a null error throws NullPointerException here.
     */
    public ApiException(ApiError error) {
        this.error = error;
        message = error.getMessage();
    }

    public ApiException(ApiError error, String message) {
        this.error = error;
        this.message = message;
    }

    /**
     * Gives the same result as the (error, message) form; only the parameter order differs.
     */
    public ApiException(String message, ApiError error) {
        this.error = error;
        this.message = message;
    }

    public ApiException(ApiError error, String message, String originalFaultString) {
        this.error = error;
        this.message = message;
        this.originalFaultString = originalFaultString;
    }

    public ApiException(ApiError error, String message, String originalFaultString, String originalFaultCode) {
        this.error = error;
        this.message = message;
        this.originalFaultString = originalFaultString;
        this.originalFaultCode = originalFaultCode;
    }

    /**
     * Copies all four fields from another instance. The source is not recorded as the cause, and
     * its stack trace is not carried over.
     */
    public ApiException(ApiException exception) {
        error = exception.getError();
        message = exception.getMessage();
        originalFaultString = exception.getOriginalFaultString();
        originalFaultCode = exception.getOriginalFaultCode();

    }
}
