/*
 * Walks the text dialog end to end. OK is refused while the text is empty. With text, a font and a
 * colour set, OK adds a StickerView to the collage. Touching a sticker brings it into edit, and
 * its delete mark then removes it. The dialog and the colour picker are each taken from the latest
 * dialog and idled so they are laid out before being measured or tapped. drag() and count() help
 * move a sticker and find its text on screen.
 */
package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The text dialog adds the styled text as a sticker that its delete mark removes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {

    @Test
    public void typedTextBecomesADeletableSticker() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(4, 0);
        editor.txtAddText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lays out the dialog, so the icon widths checked below are real.
        shadowOf(Looper.getMainLooper()).idle();
        // With no text, OK shows the write-text toast and keeps the dialog open.
        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals(editor.getString(R.string.write_text), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // All eight style and alignment icons fit the dialog of a 320 dp screen.
        for (int id : new int[]{R.id.imgtextcolor, R.id.textstypebold, R.id.textstypeitalik, R.id.textstypebolditalik,
                R.id.textstypenormal, R.id.alignleft, R.id.acenter, R.id.aright}) {
            View icon = dialog.findViewById(id);
            // Each icon must be wider than 40 px and end inside its parent, so none is squeezed or
            // cut off.
            assertTrue(icon.getWidth() > 40 && icon.getRight() <= ((View) icon.getParent()).getWidth());
        }

        EditText text = dialog.findViewById(R.id.tatootext);
        text.setText("Hola");
        Spinner fonts = dialog.findViewById(R.id.buttonchange);
        // Font position 1 must show as Serif.
        fonts.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Serif", ((TextView) fonts.getSelectedView()).getText().toString());

        dialog.findViewById(R.id.imgtextcolor).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = AppDriver.find(picker.getWindow().getDecorView(), v -> v instanceof ColorPickerView);
        // The wheel's right edge is pure red.
        AppDriver.tap(wheel, wheel.getWidth() - 8, wheel.getHeight() / 2f);
        // Only the positive button applies the picked colour to the text.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The exact red depends on where the wheel was hit, so it is read back here and used below
        // as the colour to look for.
        int red = text.getCurrentTextColor();
        assertTrue(Color.red(red) > 200 && Color.green(red) < 60 && Color.blue(red) < 60);

        // With text entered, OK closes the dialog and adds the sticker.
        dialog.findViewById(R.id.llokbutton).performClick();
        assertFalse(dialog.isShowing());
        View sticker = AppDriver.find(editor.squareFrameLayout, v -> v instanceof StickerView);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(shown));
        // More than 20 pixels must have exactly the text colour. Edge pixels blended by
        // antialiasing do not match, hence a count rather than one pixel.
        assertTrue("the sticker shows no text", count(shown, red) > 20);

        // Drag it down, add a second sticker at the top, then touch the first where it now lies:
        // it comes into edit, and its delete mark removes it.
        drag(editor.squareFrameLayout, sticker.getWidth() / 2f, 60, 150);
        // The second sticker is added at the top, where the first one used to be, so the later tap
        // must find the first sticker at its new place.
        editor.txtAddText.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) second.findViewById(R.id.tatootext)).setText("Ana");
        second.findViewById(R.id.llokbutton).performClick();
        // The drag moved the sticker from y 60 to y 210, so a tap at y 220 lands on it and brings
        // it into edit.
        AppDriver.tap(editor.squareFrameLayout, sticker.getWidth() / 2f, 220);
        AppDriver.tap(editor.squareFrameLayout, 15, 165);
        // A removed sticker is detached from its parent.
        assertNull(sticker.getParent());
    }

    /**
     * A drag is one move step between down and up, all at x and ending down pixels lower.
     */
    private static void drag(View view, float x, float y, float down) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y + down, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x, y + down, 0));
    }

    /**
     * Counts pixels exactly equal to color, starting 30 px in from the top and left edges.
     */
    private static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int x = 30; x < bitmap.getWidth(); x++) {
            for (int y = 30; y < bitmap.getHeight(); y++) {
                found += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }
}
