/*
 * Builds the family category screen, a two-column grid of 30 thumbnails, each paired with a frame
 * or multiple asset string and a layout name; taps go through DummyAdapter. onCreateView inflates
 * fragment_family, requests an ad and colours the background from the arguments. It then tunes the
 * RecyclerView, fills a fresh list and attaches the adapter with a margin decoration and a grid
 * manager. The list and adapter are recreated each time the view is.
 */
package com.talmelia.photocollage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talmelia.photocollage.MarginDecoration;
import com.talmelia.photocollage.R;

import java.util.ArrayList;

public class FamilyFragment extends Fragment {

    DummyAdapter frameAdapter;
    ArrayList<DummyItem> frameList;
    /**
     * Overwritten in onCreateView from the arguments when they are present, so the arguments value
     * wins over the constructor value.
     */
    int backgroundColor;

    public FamilyFragment() {
    }

    /**
     * The colour is also held in the arguments, so it survives recreation by the framework.
     */
    public FamilyFragment(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        Bundle arguments = new Bundle();
        arguments.putInt("backgroundColor", backgroundColor);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_family, container, false);

        // Each view creation issues its own ad request for the banner with id adView.
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_layout_family);
        // A missing key reads as 0 through Bundle.getInt; null arguments leave the field as it
        // was.
        if (getArguments() != null) {
            backgroundColor = getArguments().getInt("backgroundColor");
        }
        frameLayout.setBackgroundColor(backgroundColor);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_family);
        // set a LinearLayoutManager with default vertical orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        // Active only until the grid manager is set below, which then decides how items are
        // placed.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Up to 20 views that scrolled off screen stay ready for reuse without rebinding.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Rebuilt on every call, so a recreated view starts from exactly these 30 entries.
        frameList = new ArrayList<>();

        // Each entry is thumbnail drawable, asset string, category and layout, in that order; list
        // order fixes both grid order and the position passed on a tap.
        frameList.add(new DummyItem(R.drawable.family1, "assets://frame/105.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family2, "assets://frame/100.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family3, "assets://frame/106.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family4, "assets://frame/137.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family5, "assets://frame/147.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family6, "assets://frame/150.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family7, "assets://frame/152.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family8, "assets://frame/148.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family9, "assets://frame/151.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family10, "assets://frame/149.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family11, "assets://frame/145.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family12, "assets://multiple/28.webp", "family", "three"));
        frameList.add(new DummyItem(R.drawable.family13, "assets://multiple/30.webp", "family", "two"));
        frameList.add(new DummyItem(R.drawable.family14, "assets://multiple/35.webp", "family", "two"));
        frameList.add(new DummyItem(R.drawable.family15, "assets://multiple/37.webp", "family", "two"));
        frameList.add(new DummyItem(R.drawable.family16, "assets://multiple/17.webp", "family", "two"));
        frameList.add(new DummyItem(R.drawable.family17, "assets://multiple/12.webp", "family", "two"));
        frameList.add(new DummyItem(R.drawable.family18, "assets://multiple/2.webp", "family", "three"));
        frameList.add(new DummyItem(R.drawable.family19, "assets://multiple/32.webp", "family", "two"));
        frameList.add(new DummyItem(R.drawable.family20, "assets://multiple/31.webp", "family", "two"));
        // Same asset and layout as family19, multiple/32.webp with layout two; only the thumbnail
        // and position differ.
        frameList.add(new DummyItem(R.drawable.family21, "assets://multiple/32.webp", "family", "two"));
        frameList.add(new DummyItem(R.drawable.family22, "assets://multiple/34.webp", "family", "two"));
        frameList.add(new DummyItem(R.drawable.family23, "assets://multiple/7.webp", "family", "eleven"));
        frameList.add(new DummyItem(R.drawable.family24, "assets://frame/93.webp", "family", "ten"));
        frameList.add(new DummyItem(R.drawable.family25, "assets://frame/70.webp", "family", "one"));
        frameList.add(new DummyItem(R.drawable.family26, "assets://frame/4.webp", "family", "four"));
        frameList.add(new DummyItem(R.drawable.family27, "assets://multiple/10.webp", "family", "four"));
        frameList.add(new DummyItem(R.drawable.family28, "assets://multiple/8.webp", "family", "four"));
        frameList.add(new DummyItem(R.drawable.family29, "assets://multiple/9.webp", "family", "four"));
        frameList.add(new DummyItem(R.drawable.family30, "assets://multiple/11.webp", "family", "four"));

        frameAdapter = new DummyAdapter(frameList, getContext());

        // Has to come before setAdapter, because the adapter cannot change stable-id mode once an
        // observer is registered.
        frameAdapter.setHasStableIds(true);
        // The RecyclerView is freshly inflated, so this single decoration is not stacked onto an
        // earlier one.
        recyclerView.addItemDecoration(new MarginDecoration(rootView.getContext()));
        recyclerView.setHasFixedSize(true);
        // Takes over from the linear manager: two columns lay the 30 entries out in 15 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 2));
        recyclerView.setAdapter(frameAdapter);


        return rootView;
    }

}
