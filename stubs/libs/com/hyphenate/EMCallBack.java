/*
 * Stand-in for com.hyphenate.EMCallBack (hyphenate-chat 3.9.2). The real SDK fails bytecode
 * verification on a normal JVM and needs its Android-native core, so the IM SDK is replaced by an
 * in-process stand-in (see com.hyphenate.chat.EMClient). Same signature as the SDK interface.
 */
package com.hyphenate;

/** Result of an asynchronous IM call (login, logout, sending a message). */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
