/*
 * Builds the category fragments and a parallel array of title strings, and serves both from an
 * anonymous FragmentPagerAdapter. Entry i of titles labels entry i of fragments, and getCount uses
 * the fragments' length, so the two arrays must stay the same length and order. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed state.
 */
package com.talmelia.photocollage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talmelia.photocollage.fragment.AmorFragment;
import com.talmelia.photocollage.fragment.DummyFragment;
import com.talmelia.photocollage.fragment.FamilyFragment;
import com.talmelia.photocollage.fragment.InfantilFragment;
import com.talmelia.photocollage.fragment.MultipleFragment;
import com.talmelia.photocollage.fragment.OfficeFragment;
import com.talmelia.photocollage.fragment.PetFragment;
import com.talmelia.photocollage.fragment.TravelFragment;

/**
 * Launcher and template chooser: one titled tab per category fragment. A tap on a thumbnail opens
 * CollegeActivity through DummyAdapter.
 */
public class TabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // The order here is the tab order.
        final Fragment[] fragments = {new AmorFragment(), new DummyFragment(), new FamilyFragment(),
                new InfantilFragment(), new MultipleFragment(), new PetFragment(), new OfficeFragment(),
                new TravelFragment()};
        // Must line up one for one with fragments, or tabs get the wrong title or an index fails.
        final int[] titles = {R.string.tab_amor, R.string.tab_cumple, R.string.tab_family,
                R.string.tab_infantil, R.string.tab_multiple, R.string.tab_pet, R.string.tab_office,
                R.string.tab_travel};
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for an item only when the fragment manager does not
                // already hold a fragment for that position.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Resolved from the resource id on each call.
                return getString(titles[position]);
            }
        });
    }
}
