/*
 * Stand-in for com.hyphenate.chat.EMImageMessageBody (hyphenate-chat 3.9.2), part of the in-process
 * IM stand-in (see EMClient). The image is not uploaded anywhere: sender and receiver, being in the
 * same process, both read the local file.
 */
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
