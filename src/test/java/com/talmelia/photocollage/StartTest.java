/*
 * Checks the launcher's first screen: each of the eight tabs has the right title and the right
 * number of thumbnails. It also checks that category fragments given a background colour keep it
 * after the activity is recreated. grid() switches the pager to each tab before its adapter is
 * read, so each grid is built and counted in turn.
 */
package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talmelia.photocollage.fragment.AmorFragment;
import com.talmelia.photocollage.fragment.DummyFragment;
import com.talmelia.photocollage.fragment.FamilyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The README's start: the launcher shows the eight titled tabs, each with its grid. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsEveryCategoryWithItsThumbnails() throws Exception {
        TabActivity tabs = AppDriver.startLauncher();
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        String[] titles = {"Amor", "Cumple", "Family", "Infantil", "Multiple", "Pet", "Office", "Travel"};
        // Expected thumbnail counts, in the same order as the titles.
        int[] thumbnails = {50, 41, 30, 25, 70, 24, 11, 11};
        assertEquals(titles.length, pager.getAdapter().getCount());
        // Printed so a run's output records what the first screen showed.
        System.out.println("First screen of " + tabs.getClass().getSimpleName() + ":");
        for (int i = 0; i < titles.length; i++) {
            int shown = AppDriver.grid(tabs, i).getAdapter().getItemCount();
            System.out.println("  tab " + pager.getAdapter().getPageTitle(i) + ": " + shown + " thumbnails");
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            assertEquals(thumbnails[i], shown);
        }
    }

    /** A category given a background colour keeps it when the system recreates the screen. */
    @Test
    public void backgroundColourSurvivesRecreation() {
        // Each fragment gets its colour only through its constructor.
        Fragment[] coloured = {new AmorFragment(Color.RED), new DummyFragment(Color.RED), new FamilyFragment(Color.RED)};
        int[] frames = {R.id.frame_layout_amor, R.id.frame_layout_dummy, R.id.frame_layout_family};
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        for (int i = 0; i < coloured.length; i++) {
            // commitNow adds each fragment at once, so all three exist before the recreate. The
            // tags let the restored copies be found afterwards.
            controller.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, coloured[i], "coloured" + i).commitNow();
        }
        // Recreation replaces the fragments with new instances built by the fragment manager. The
        // red must therefore be carried across by the fragments themselves, not by the constructor
        // argument.
        controller.recreate();
        for (int i = 0; i < coloured.length; i++) {
            Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("coloured" + i);
            assertEquals(Color.RED, ((ColorDrawable) restored.requireView().findViewById(frames[i]).getBackground()).getColor());
        }
    }
}
