package rt.sngschool.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rt.sngschool.Constant;

/**
 * Uploads class circle videos and their cover pictures to Qiniu cloud storage with its form
 * upload (multipart POST of "token" and "file"; the answer is JSON with the stored "key"). The
 * upload token comes from the school server (HttpsService.qiNiuToken). The Qiniu SDK is not
 * used; OkHttp speaks the protocol directly. Callbacks run on the main thread.
 */
public class UpLoadUtil {

    /** Qiniu form-upload address; the "sngschool.qiniu.upload" system property overrides it. */
    private static final String UPLOAD_URL =
            System.getProperty("sngschool.qiniu.upload", "https://upload.qiniup.com/");

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The token of the last UpFile call, reused by upload() for the files that follow. */
    private static String lastToken;

    public interface RecallListening {
        /** @param url public address of the stored file */
        void success(String url);

        void fail(String info);
    }

    /** Uploads the file at path with the given upload token. */
    public static void UpFile(String path, String token, RecallListening listener) {
        lastToken = token;
        post(path, token, listener);
    }

    /** Uploads the file at path with the token of the previous UpFile call. */
    public static void upload(String path, RecallListening listener) {
        if (lastToken == null) {
            deliver(listener, null, "no upload token");
            return;
        }
        post(path, lastToken, listener);
    }

    /**
     * Public address of the bucket, to which the stored key is appended. The
     * "sngschool.qiniu.domain" system property sets it; without it the image server is used.
     */
    private static String domain() {
        String domain = System.getProperty("sngschool.qiniu.domain", Constant.IMG_BASE_URL);
        return domain.endsWith("/") ? domain : domain + "/";
    }

    private static void post(String path, String token, final RecallListening listener) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            deliver(listener, null, "file not found: " + path);
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                    if (response.isSuccessful() && json.has("key")) {
                        deliver(listener, domain() + json.get("key").getAsString(), null);
                    } else {
                        deliver(listener, null, json.has("error")
                                ? json.get("error").getAsString() : "HTTP " + response.code());
                    }
                } catch (RuntimeException e) {
                    deliver(listener, null, "HTTP " + response.code() + ": " + text);
                }
            }
        });
    }

    private static void deliver(final RecallListening listener, final String url,
                                final String error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (url != null) {
                    listener.success(url);
                } else {
                    listener.fail(error);
                }
            }
        });
    }
}
