/*
 * Stand-in for com.hyphenate.exceptions.HyphenateException (hyphenate-chat 3.9.2), part of the
 * in-process IM stand-in (the real SDK fails bytecode verification and has a native core).
 */
package com.hyphenate.exceptions;

/** Checked error of a synchronous IM call, carrying the SDK error code. */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
