/*
 * Checks each editor panel through the views it changes. The background list sets a bitmap or
 * plain white. The frame list sets a frame image or clears it. The colour sliders recolour the
 * background, and the border slider sets cell margins. Each test first taps the panel's tool label
 * to show the panel, then works its controls.
 */
package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.talmelia.photocollage.widget.PhotoSortrView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The background, frame, colour and border panels of the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {

    @Test
    public void backgroundListSetsTheCollageBackground() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(4, 1);
        editor.tvBG.performClick();
        assertEquals(View.VISIBLE, editor.hListView.getVisibility());
        // The background list has exactly five items.
        assertEquals(5, editor.hListView.getAdapter().getCount());
        // The third background, bg3.png, is solid magenta; each item is 64 px wide.
        AppDriver.tap(editor.hListView, 2 * 64 + 32, 30);
        // Tapping the list after a real layout also shows whether the tool label wraps on a narrow
        // screen.
        assertEquals("the tool label breaks at 320 dp", 1, editor.tvBG.getLineCount());
        assertEquals(Color.MAGENTA, ((BitmapDrawable) editor.llBackground.getBackground()).getBitmap().getPixel(5, 5));
        // Item 0 is the reset: the background becomes a plain white ColorDrawable instead of a
        // bitmap.
        editor.hListView.performItemClick(null, 0, 0);
        assertEquals(Color.WHITE, ((ColorDrawable) editor.llBackground.getBackground()).getColor());
    }

    @Test
    public void frameListSetsAndClearsTheFrame() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(4, 1);
        editor.tvFrame.performClick();
        // The frame list has one item per file in assets/frame.
        assertEquals(editor.getAssets().list("frame").length, editor.hListView.getAdapter().getCount());
        editor.hListView.performItemClick(null, 3, 3);
        // Item 3 loads a frame whose corner pixel is fully opaque.
        assertEquals(255, Color.alpha(((BitmapDrawable) editor.ivFrame.getBackground()).getBitmap().getPixel(2, 2)));
        // Item 0 clears the frame to a ColorDrawable of colour 0, which is fully transparent.
        editor.hListView.performItemClick(null, 0, 0);
        assertEquals(0, ((ColorDrawable) editor.ivFrame.getBackground()).getColor());
    }

    @Test
    public void colourSlidersRecolourTheBackground() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(4, 1);
        editor.tvColors.performClick();
        assertEquals(View.VISIBLE, editor.rlColorPicker.getVisibility());
        // Each slider drives one channel, and together they give the background rgb(7, 42, 255).
        editor.redSeekBar.setProgress(7);
        editor.greenSeekBar.setProgress(42);
        editor.blueSeekBar.setProgress(255);
        assertEquals(Color.rgb(7, 42, 255), ((ColorDrawable) editor.llBackground.getBackground()).getColor());
        // Tooltips are right-aligned to three characters: 7 shows as two spaces and 7, 42 as one
        // space and 42.
        assertEquals("  7", editor.redToolTip.getText().toString());
        assertEquals(" 42", editor.greenToolTip.getText().toString());
        assertEquals("255", editor.blueToolTip.getText().toString());
    }

    @Test
    public void borderSliderSetsTheCellMargins() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(4, 2);
        editor.tvShape.performClick();
        assertEquals(View.VISIBLE, editor.rlSliderShapeView.getVisibility());
        // A progress of 30 gives margins of 15 on every cell, half the slider value.
        editor.mSeekBarForDensity.setProgress(30);
        for (PhotoSortrView cell : new PhotoSortrView[]{editor.pView1, editor.pView2, editor.pView3}) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cell.getLayoutParams();
            assertEquals(15, params.leftMargin);
            assertEquals(15, params.bottomMargin);
        }
        // Multiple tab position 2 has three cells, so the fourth cell field stays null.
        assertNull(editor.pView4);
    }
}
