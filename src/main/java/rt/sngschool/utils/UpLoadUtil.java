package rt.sngschool.utils;

import android.net.Uri;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import rt.sngschool.Constant;

/**
 * Uploads class circle videos and their cover pictures to Qiniu cloud storage with the Qiniu SDK
 * (form upload, or resumable upload for files over 4 MB). The upload token comes from the school
 * server (HttpsService.qiNiuToken); no key is given, so Qiniu names the file by its hash.
 * Callbacks run on the main thread.
 */
public class UpLoadUtil {

    private static UploadManager uploadManager;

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
        put(path, token, listener);
    }

    /** Uploads the file at path with the token of the previous UpFile call. */
    public static void upload(String path, RecallListening listener) {
        if (lastToken == null) {
            listener.fail("no upload token");
            return;
        }
        put(path, lastToken, listener);
    }

    /**
     * One UploadManager for the app. It sends to Qiniu's upload host; the "sngschool.qiniu.upload"
     * system property names another one.
     */
    private static synchronized UploadManager uploadManager() {
        if (uploadManager == null) {
            String uploadUrl = System.getProperty("sngschool.qiniu.upload");
            Uri host = Uri.parse(uploadUrl != null ? uploadUrl : "https://upload.qiniup.com/");
            if (uploadUrl != null) {
                // Another upload service: the SDK's upload statistics are not sent to Qiniu.
                Config.isRecord = false;
                Config.isUpload = false;
            }
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host.getEncodedAuthority()}))
                    .useHttps("https".equals(host.getScheme()))
                    .build();
            uploadManager = new UploadManager(config);
        }
        return uploadManager;
    }

    /**
     * Public address of the bucket, to which the stored key is appended. The
     * "sngschool.qiniu.domain" system property sets it; without it the image server is used.
     */
    private static String domain() {
        String domain = System.getProperty("sngschool.qiniu.domain", Constant.IMG_BASE_URL);
        return domain.endsWith("/") ? domain : domain + "/";
    }

    private static void put(String path, String token, final RecallListening listener) {
        uploadManager().put(path, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK() && response != null && response.has("key")) {
                    listener.success(domain() + response.optString("key"));
                } else {
                    listener.fail(info.error);
                }
            }
        }, null);
    }
}
