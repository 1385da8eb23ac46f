/*
 * Checks that a thumbnail's intent names the layout the editor inflates and, for a themed
 * category, the frame shown over it. A Multiple thumbnail picks its layout by position and has no
 * frame. Layout keys are resolved by getLayoutConditional, and a key it does not know falls back
 * to the one-cell layout.
 */
package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A thumbnail opens the editor with its layout's cells and its frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTest {

    @Test
    public void themedThumbnailOpensItsLayoutAndFrame() throws Exception {
        // Amor's second thumbnail: layout "two" with assets://frame/2.webp.
        Intent intent = AppDriver.tapThumbnail(0, 1);
        // The tap starts the editor directly and passes the layout key as the layout extra.
        assertEquals(CollegeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("two", intent.getStringExtra("layout"));
        CollegeActivity editor = Robolectric.buildActivity(CollegeActivity.class, intent).setup().get();
        assertNotNull(editor.findViewById(R.id.view2));
        assertNull(editor.findViewById(R.id.view3));
        Bitmap frame = ((BitmapDrawable) editor.ivFrame.getBackground()).getBitmap();
        // The frame is opaque at its edge and transparent in the middle, so the cells show through
        // it.
        assertEquals(255, Color.alpha(frame.getPixel(2, 2)));
        assertEquals(0, Color.alpha(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2)));
    }

    @Test
    public void multipleThumbnailOpensTheLayoutOfItsIndex() throws Exception {
        // Position 0 of the Multiple tab is a single cell.
        CollegeActivity first = AppDriver.openEditor(4, 0);
        assertNotNull(first.findViewById(R.id.view1));
        assertNull(first.findViewById(R.id.view2));
        // Index 12 is "thrteen", the thirteenth layout, which has four cells.
        CollegeActivity thirteenth = AppDriver.openEditor(4, 12);
        assertNotNull(thirteenth.findViewById(R.id.view4));
        assertNull(thirteenth.findViewById(R.id.view5));
        // A Multiple layout sets no frame background at all.
        assertNull(thirteenth.ivFrame.getBackground());
    }

    @Test
    public void layoutKeysResolveAsTheFragmentsSpellThem() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(0, 0);
        // Keys must match the fragments' spelling exactly, including the misspelled thrteen and
        // fourty_one.
        assertEquals(R.layout.thrteen, editor.getLayoutConditional("thrteen"));
        assertEquals(R.layout.fourty_one, editor.getLayoutConditional("fourty_one"));
        // The correctly spelled thirteen is not a known key and falls back to the one-cell layout.
        assertEquals(R.layout.one, editor.getLayoutConditional("thirteen"));
    }
}
