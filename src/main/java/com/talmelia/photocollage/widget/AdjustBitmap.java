/*
 * Reads the Uri three times, each through a new stream: once for the image size, once for a decode
 * subsampled by a power of two, and once for the EXIF orientation. An exact scale brings the
 * longer side down to maxWidth, and a rotation then applies the orientation.
 */
package com.talmelia.photocollage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picked image scaled to a maximum size and turned upright by its EXIF orientation.
 */
public class AdjustBitmap {

    /**
     * Returns the image with its longer side at most maxWidth, rotated per EXIF, or null if it
     * cannot be decoded.
     */
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxWidth) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header; no pixels are decoded in this pass.
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        // An image whose size cannot be read stops here with null.
        if (longer <= 0) {
            return null;
        }

        // Largest power of two that still leaves the longer side at least maxWidth.
        int sample = 1;
        // e.g. longer 4000 and maxWidth 1000: 2000 and 1000 pass, 500 does not, so sample is 4 and
        // decoding gives a 1000px side.
        while (longer / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        // New options, so inJustDecodeBounds from the first pass is off.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Sampling only halves, so an exact scale finishes the job, e.g. 3000 sampled by 2 gives
        // 1500, scaled by 0.667 to 1000.
        if (Math.max(w, h) > maxWidth) {
            float scale = (float) maxWidth / Math.max(w, h);
            // At least 1px, so a very thin image does not round to a zero-sized bitmap.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
        }

        int degrees;
        switch (readOrientation(context, uri)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Flipped and normal orientations are returned without rotating.
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree turn swaps the width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // A new stream each time, since the previous read has used up the last one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static int readOrientation(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        }
    }
}
