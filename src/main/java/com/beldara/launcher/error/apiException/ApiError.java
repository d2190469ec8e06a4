/*
 * Holds an API error's message and integer code; Lombok generates accessors, equality and
 * toString.
 */
package com.beldara.launcher.error.apiException;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Data
@Getter(AccessLevel.PUBLIC)
@Setter(AccessLevel.PUBLIC)
@ToString
public class ApiError {
    private String message;
    private int errorCode;
}
