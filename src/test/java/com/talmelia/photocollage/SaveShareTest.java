/*
 * Checks the three entries of the save button's menu, each of which first renders the collage to a
 * PNG. Save writes the PNG to the app's file path and opens ResultActivity with its path. Share
 * sends it as a content uri in an ACTION_SEND chooser. Add sticker opens AddStickerActivity on the
 * saved file. menu() opens the menu, taps an entry and returns the intent that entry started.
 */
package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;

/** The save button's menu saves, shares or decorates a PNG of the collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    @Test
    public void saveWritesThePngAndShowsIt() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(4, 1);
        // The background is made rgb(200, 10, 10) so that the saved PNG can be checked at a pixel
        // that no cell covers.
        editor.tvColors.performClick();
        editor.redSeekBar.setProgress(200);
        editor.greenSeekBar.setProgress(10);
        editor.blueSeekBar.setProgress(10);
        // The colour panel is still open, and a save press with a panel open only closes the
        // panel; menu() then presses again to open the menu.
        editor.ivSave.performClick();
        Intent result = menu(editor, "Save");
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File file = new File(result.getStringExtra("imagepath"));
        // The PNG is written straight into the directory given by Constant.getFilePath.
        assertEquals(new File(Constant.getFilePath(editor)), file.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        // The PNG has the same width as the square collage view, so it is rendered at view size
        // and not rescaled.
        assertEquals(editor.squareFrameLayout.getWidth(), png.getWidth());
        // Between the cells the background colour shows.
        assertEquals(Color.rgb(200, 10, 10), png.getPixel(1, 1));
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        Bitmap onScreen = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.ivResult)).getDrawable()).getBitmap();
        // sameAs compares pixel by pixel, so ResultActivity must show the file exactly as saved.
        assertTrue(png.sameAs(onScreen));
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(4, 0);
        Intent chooser = menu(editor, "Share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content uri under the app's file provider authority, not a file uri.
        assertEquals("content", stream.getScheme());
        assertEquals(editor.getString(R.string.file_provider_authority), stream.getAuthority());
        try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
            // Reading through the content resolver proves the provider serves the PNG itself.
            assertEquals(editor.squareFrameLayout.getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void addStickerPutsAStickerOnTheSavedPngAndSavesIt() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(4, 0);
        Intent intent = menu(editor, "Add sticker");
        assertEquals(AddStickerActivity.class.getName(), intent.getComponent().getClassName());
        // The collage is saved to disk before the sticker screen opens, and its path travels as an
        // extra.
        assertTrue(new File(intent.getStringExtra("saved_file_path_for_sticker")).isFile());
        AddStickerActivity adder = Robolectric.buildActivity(AddStickerActivity.class, intent).setup().get();
        assertNotNull(((ImageView) adder.findViewById(R.id.ivSticker)).getDrawable());
        // The first sticker, circle.png, is a red disc; each list item is 64 px wide.
        AppDriver.tap(adder.findViewById(R.id.hlvSticker), 32, 30);
        FrameLayout board = adder.findViewById(R.id.flSticker);
        // The new sticker is added as the last child, on top of the collage.
        assertTrue(board.getChildAt(board.getChildCount() - 1) instanceof StickerView);
        adder.findViewById(R.id.ivSave).performClick();
        Intent result = shadowOf(adder).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The sticker sits 12 px from the top left corner, so the disc's centre is at 12 + 64.
        int centre = BitmapFactory.decodeFile(result.getStringExtra("imagepath")).getPixel(76, 76);
        // Loose bounds, because scaling and smoothing keep the disc's centre from being exact red.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
    }

    /** Opens the save button's menu, taps {@code title} and returns the intent it starts. */
    private static Intent menu(CollegeActivity editor, String title) {
        // This opens the menu only when no panel is open; with a panel open, the press only closes
        // that panel.
        editor.ivSave.performClick();
        AppDriver.tapMenuItem(title);
        return shadowOf(editor).getNextStartedActivity();
    }
}
