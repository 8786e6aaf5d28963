/*
 * Stand-in for com.hyphenate.chat.EMClient (hyphenate-chat 3.9.2). The served SDK fails bytecode
 * verification on a normal JVM (no StackMapTable) and its core is an Android-native library, so the
 * IM SDK is replaced by this in-process stand-in with the same class names and signatures.
 *
 * There is no IM server here. The stand-in keeps everything in memory for the life of the process:
 * the login session (current user), each user's conversations and messages, and the groups.
 * Logging in succeeds for any user name (the password is not checked); a message "sent" to another
 * user is put into that user's conversations, where that user finds it after logging in, and into
 * the logged-in user's own conversations when it is addressed to them. Callbacks and listeners run
 * on the main thread, after the call that started them has returned, as with the real SDK.
 * What the school's server keeps for IM (its groups, the messages it sends) the stand-in asks that
 * server for (askServer): groups in EMGroupManager, and at login the messages held for the user.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EMClient {
    /** Error codes of the SDK (EMError) that the stand-in reports. */
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int SERVER_NOT_REACHABLE = 300;
    static final int SERVER_UNKNOWN_ERROR = 303;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    /** IM user of the session; null while logged out. */
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Starts a session for the user. Any non-empty name and password are accepted. Logging in again
     * as the user already logged in succeeds; another user must log out first.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        final int error;
        final String message;
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                error = INVALID_USER_NAME;
                message = "Invalid user name";
            } else if (TextUtils.isEmpty(password)) {
                error = INVALID_PASSWORD;
                message = "Invalid password";
            } else if (currentUser != null && !currentUser.equals(username)) {
                error = USER_ALREADY_LOGIN;
                message = "User is already logged in";
            } else {
                error = 0;
                message = null;
                currentUser = username;
            }
        }
        if (error == 0) {
            chatManager.takeServerMessages(username);
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(error, message);
                }
            }
        });
    }

    /**
     * Ends the session. The user's conversations stay in memory and are there again at the next
     * login, as the SDK keeps them in its local database. There is no push token to unbind.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** The logged-in IM user, or null while logged out. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    /**
     * Posts the form (name, value, ...) to the school server the app talks to (system property
     * sngschool.server, as Constant.BASE_URL) and returns the data of its answer.
     */
    static JsonElement askServer(String path, String... form) throws HyphenateException {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                        .append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            URL url = new URL(System.getProperty("sngschool.server", "http://localhost:8080/") + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer;
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                answer = JsonParser.parseReader(in).getAsJsonObject();
            }
            if (answer.get("code").getAsInt() != 200) {
                throw new HyphenateException(SERVER_UNKNOWN_ERROR, answer.get("message").getAsString());
            }
            return answer.get("data");
        } catch (IOException e) {
            throw new HyphenateException(SERVER_NOT_REACHABLE, e.toString());
        }
    }

    /** Posts to the main thread, so callbacks never run inside the call that caused them. */
    static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
