/*
 * Checks that AdjustBitmap.getCorrectlyOrientedImage shrinks a photo until its longer side fits a
 * given limit and turns it upright by its EXIF orientation. Each test writes a JPEG with jpeg()
 * and passes its file Uri, the application context and a limit of 300 to the method. The left half
 * of the JPEG is red and the rest blue, so where the colours land after rotation shows which way
 * the image was turned. nearest() absorbs the colour drift that JPEG compression brings.
 */
package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import com.talmelia.photocollage.widget.AdjustBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** A picked photo is scaled to fit and turned upright. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustBitmapTest {

    @Test
    public void largePhotoIsScaledSoItsLongerSideFits() throws Exception {
        // The expected size follows from one factor, 300 / 2000 = 0.15, applied to both sides:
        // 2000 becomes 300 and 1000 becomes 150.
        Bitmap result = AdjustBitmap.getCorrectlyOrientedImage(RuntimeEnvironment.getApplication(), jpeg(2000, 1000, null), 300);
        assertEquals(300, result.getWidth());
        assertEquals(150, result.getHeight());
    }

    @Test
    public void photoTakenSidewaysIsTurnedByItsExifOrientation() throws Exception {
        // EXIF orientation 6 is a quarter turn clockwise, so 200 x 100 should come back as 100 x
        // 200; both sides are already under 300, so no scaling is expected.
        Bitmap result = AdjustBitmap.getCorrectlyOrientedImage(RuntimeEnvironment.getApplication(), jpeg(200, 100, "6"), 300);
        assertEquals(100, result.getWidth());
        assertEquals(200, result.getHeight());
        // Turned 90 degrees clockwise, the red left half ends up on top.
        assertEquals(Color.RED, nearest(result.getPixel(50, 20)));
        // The blue right half of the source ends up as the bottom half.
        assertEquals(Color.BLUE, nearest(result.getPixel(50, 180)));
    }

    /**
     * Writes a JPEG in which columns x < width / 2 are red and the rest blue. For an odd width the
     * blue part is one column wider. A null orientation writes no orientation tag.
     */
    private static Uri jpeg(int width, int height, String orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so pixel colours are close to red and blue but not exact; hence the
            // nearest() comparisons.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The tag is added after compress, because compress writes no EXIF; saveAttributes
        // rewrites the file in place.
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        return Uri.fromFile(file);
    }

    /** Red or blue, whichever the JPEG colour is nearer to. */
    private static int nearest(int color) {
        // A tie between the two channels counts as blue.
        return Color.red(color) > Color.blue(color) ? Color.RED : Color.BLUE;
    }
}
