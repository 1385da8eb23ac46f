/*
 * Checks that a cell's selector starts a request for result, that PickerActivity turns it into a
 * system ACTION_GET_CONTENT request, and that the uri it returns fills only the tapped cell.
 * pick() carries each result by hand from the system request to the picker, and from the picker to
 * the editor. Each check reads the cell's centre pixel. Picking twice for one cell replaces the
 * photo, and a cancel leaves the last photo in place.
 */
package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.sangcomz.fishbun.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** A cell's selector opens the picker, and the picked photo fills that cell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CellPhotoTest {

    @Test
    public void pickedPhotoShowsInTheTappedCell() throws Exception {
        // Tab 0, position 1 opens a two-cell layout, so both ivOne and ivTwo exist.
        CollegeActivity editor = AppDriver.openEditor(0, 1);
        pick(editor, R.id.ivOne, image(Color.RED));
        assertEquals(Color.RED, AppDriver.centrePixel(editor.pView1));
        pick(editor, R.id.ivOne, image(Color.BLUE));
        assertEquals(Color.BLUE, AppDriver.centrePixel(editor.pView1));
        pick(editor, R.id.ivTwo, image(Color.GREEN));
        assertEquals(Color.GREEN, AppDriver.centrePixel(editor.pView2));
        // A null uri cancels, so the blue photo picked earlier must still show.
        pick(editor, R.id.ivOne, null);
        assertEquals(Color.BLUE, AppDriver.centrePixel(editor.pView1));
    }

    /** Taps the selector, runs the picker stand-in and hands its answer back; a null uri cancels. */
    private static void pick(CollegeActivity editor, int selector, Uri uri) {
        editor.findViewById(selector).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The editor must use request code 27 for its result to reach the cell.
        assertEquals(27, request.requestCode);
        Activity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        // The picker does not pick anything itself; it asks the system with ACTION_GET_CONTENT,
        // and that request is answered below.
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        shadowOf(picker).receiveResult(system.intent, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                uri == null ? null : new Intent().setData(uri));
        // The editor receives exactly the code and data that the picker set, so a cancel reaches
        // it as RESULT_CANCELED with no intent.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * The image is a solid-colour 120 x 80 PNG. PNG is lossless, so the centre pixel can be
     * compared for exact equality.
     */
    private static Uri image(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
