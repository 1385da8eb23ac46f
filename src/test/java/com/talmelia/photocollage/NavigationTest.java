/*
 * Checks the order in which the editor's controls dismiss things. An open panel is closed first,
 * by OK or back. Only a second press opens the save menu or leaves the editor. The back arrow
 * leaves at once, and Grid starts the template chooser.
 */
package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OK and back close panels, back and the back arrow leave, Grid goes to the chooser. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void okAndBackClosePanelsBeforeLeaving() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(4, 0);
        editor.tvBG.performClick();
        // With the background panel open, the first press on save only hides the panel and shows
        // no menu; the second press opens the menu.
        editor.ivSave.performClick();
        assertEquals(View.GONE, editor.hListView.getVisibility());
        assertNull(AppDriver.popupList("Save"));
        editor.ivSave.performClick();
        assertNotNull(AppDriver.popupList("Save"));

        editor.tvColors.performClick();
        // The first back only closes the colour picker; the second one finishes the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.rlColorPicker.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        CollegeActivity other = AppDriver.openEditor(4, 0);
        other.ivBack.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void gridOpensTheTemplateChooser() throws Exception {
        CollegeActivity editor = AppDriver.openEditor(0, 0);
        editor.tvGrid.performClick();
        // Grid starts TabActivity, the same activity that shows the category tabs.
        assertEquals(TabActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
