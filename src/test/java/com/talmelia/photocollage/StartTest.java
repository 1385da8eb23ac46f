package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1, and the README's start: the launcher shows the eight titled tabs, each with its grid. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsEveryCategoryWithItsThumbnails() throws Exception {
        TabActivity tabs = AppDriver.startLauncher();
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        String[] titles = {"Amor", "Cumple", "Family", "Infantil", "Multiple", "Pet", "Office", "Travel"};
        int[] thumbnails = {50, 41, 30, 25, 70, 24, 11, 11};
        assertEquals(titles.length, pager.getAdapter().getCount());
        System.out.println("First screen of " + tabs.getClass().getSimpleName() + ":");
        for (int i = 0; i < titles.length; i++) {
            int shown = AppDriver.grid(tabs, i).getAdapter().getItemCount();
            System.out.println("  tab " + pager.getAdapter().getPageTitle(i) + ": " + shown + " thumbnails");
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            assertEquals(thumbnails[i], shown);
        }
    }
}
