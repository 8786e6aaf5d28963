/*
 * Renders text as a square QR code bitmap. ZXing's QRCodeWriter encodes the text into a module
 * matrix at the requested pixel size, then each cell of the matrix is copied into an ARGB pixel
 * array that becomes the returned bitmap.
 */
package rt.sngschool.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures (coupon tickets).
 */
public class ZxingUtils {
    private static final int SIZE = 500;

    /** A 500 x 500 black-on-white QR code of the text (UTF-8, one module of quiet zone). */
    public static Bitmap createBitmap(String text) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        // The size is read from the matrix rather than from SIZE, because QRCodeWriter can return
        // a matrix wider than requested when the code needs more modules than fit.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The pixel array is row-major, so pixel (x, y) sits at index y * w + x, which
                // matches the stride w passed to setPixels.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
