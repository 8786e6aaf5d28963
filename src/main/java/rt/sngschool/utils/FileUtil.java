package rt.sngschool.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * File checks and the app's cache (Settings: cache size and "clear cache").
 */
public class FileUtil {

    /** True if a file or directory exists at the path; false for an empty path. */
    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Size of the internal and external cache directories, e.g. "0KB", "12.5KB", "3.2MB". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        File external = externalCacheDir(context);
        if (external != null) {
            size += folderSize(external);
        }
        return formatSize(size);
    }

    /** Deletes everything inside the internal and external cache directories. */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(externalCacheDir(context));
    }

    private static File externalCacheDir(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : null;
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }

    /** Bytes as KB, MB or GB with at most one decimal; under 1 KB counts as "0KB". */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        return new BigDecimal(kb).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                .toPlainString() + units[unit];
    }
}
