/*
 * Stand-in for com.hyphenate.util.FileUtils (hyphenate-chat 3.9.2): the SDK's classes fail bytecode
 * verification on a normal JVM, so the IM SDK is replaced by an in-process stand-in. Only openFile
 * is called (on the pre-Android-7 path, where a file:// Uri may be shared).
 */
package com.hyphenate.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /** Opens the file with whatever app views its type; a toast if there is none. */
    public static void openFile(File file, Activity activity) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mimeType = null;
        if (dot >= 0) {
            mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mimeType != null ? mimeType : "*/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No application can open this file", Toast.LENGTH_SHORT).show();
        }
    }
}
