/*
 * Shows the cumple category as a two-column grid of 41 thumbnails, each tied to a frame asset
 * string and a layout name, and leaves taps to DummyAdapter. onCreateView inflates fragment_dummy
 * and starts an ad load. It then sets the background colour from the arguments, builds the list
 * afresh, and wires the adapter and a grid manager to the RecyclerView. Unlike AmorFragment and
 * FamilyFragment, it sets no item decoration, no view cache size and no drawing cache.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talmelia.photocollage.R;

import java.util.ArrayList;

public class DummyFragment extends Fragment {

    DummyAdapter frameAdapter;
    ArrayList<DummyItem> frameList;
    /**
     * Kept as a field so the grid manager made in onCreateView stays reachable after it returns;
     * it is replaced on each new view.
     */
    private GridLayoutManager gridLayoutManager;
    private int lastPosition;
    int backgroundColor;

    /**
     * Framework-required constructor; backgroundColor then starts at 0, which is transparent.
     */
    public DummyFragment() {
    }

    /**
     * The colour also goes into the arguments, so it survives when the framework recreates the
     * fragment.
     */
    public DummyFragment(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        Bundle arguments = new Bundle();
        arguments.putInt("backgroundColor", backgroundColor);
        setArguments(arguments);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dummy, container, false);

        // A fresh ad request is issued on every view creation for the banner with id adView.
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_layout_dummy);
        // Bundle.getInt yields 0 when the key is absent; when there are no arguments, the field
        // keeps its constructor value.
        if (getArguments() != null) {
            backgroundColor = getArguments().getInt("backgroundColor");
        }
        frameLayout.setBackgroundColor(backgroundColor);
        // A new list is made on each call, so creating the view again does not append a second
        // copy of the entries.
        frameList = new ArrayList<>();

        // Entries follow constructor order: thumbnail, frame string, category, layout; their order
        // here is the grid order and the position sent on a tap.
        frameList.add(new DummyItem(R.drawable.cumple1, "assets://frame/53.webp", "cumple", "three"));
        frameList.add(new DummyItem(R.drawable.cumple2, "assets://frame/51.webp", "cumple", "three"));
        frameList.add(new DummyItem(R.drawable.cumple3, "assets://frame/66.webp", "cumple", "three"));
        frameList.add(new DummyItem(R.drawable.cumple4, "assets://frame/15.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple5, "assets://frame/14.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple6, "assets://frame/107.png", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple7, "assets://frame/125.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple8, "assets://frame/126.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple9, "assets://frame/117.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple10, "assets://frame/118.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple11, "assets://frame/127.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple12, "assets://frame/128.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple13, "assets://frame/124.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple14, "assets://frame/115.png", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple15, "assets://frame/110.webp", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple16, "assets://frame/109.webp", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple17, "assets://frame/108.png", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple18, "assets://frame/112.webp", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple19, "assets://frame/113.webp", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple20, "assets://frame/123.webp", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple21, "assets://frame/116.webp", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple22, "assets://frame/55.webp", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple23, "assets://frame/67.webp", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple24, "assets://frame/81.png", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple25, "assets://frame/68.webp", "cumple", "two"));
        frameList.add(new DummyItem(R.drawable.cumple26, "assets://multiple/19.webp", "cumple", "three"));
        frameList.add(new DummyItem(R.drawable.cumple27, "assets://frame/119.webp", "cumple", "three"));
        // Shares frame/119.webp with cumple27 but carries layout ten instead of three; each tap
        // sends that entry's own layout.
        frameList.add(new DummyItem(R.drawable.cumple28, "assets://frame/119.webp", "cumple", "ten"));
        frameList.add(new DummyItem(R.drawable.cumple29, "assets://frame/40.webp", "cumple", "ten"));
        frameList.add(new DummyItem(R.drawable.cumple30, "assets://frame/54.png", "cumple", "ten"));
        frameList.add(new DummyItem(R.drawable.cumple31, "assets://frame/114.webp", "cumple", "ten"));
        frameList.add(new DummyItem(R.drawable.cumple32, "assets://frame/115.webp", "cumple", "four"));
        frameList.add(new DummyItem(R.drawable.cumple33, "assets://frame/66.webp", "cumple", "four"));
        frameList.add(new DummyItem(R.drawable.cumple34, "assets://frame/22.webp", "cumple", "ten"));
        frameList.add(new DummyItem(R.drawable.cumple35, "assets://frame/57.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple36, "assets://frame/52.webp", "cumple", "eleven"));
        frameList.add(new DummyItem(R.drawable.cumple37, "assets://frame/59.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple38, "assets://frame/20.webp", "cumple", "four"));
        frameList.add(new DummyItem(R.drawable.cumple39, "assets://frame/56.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple40, "assets://frame/129.webp", "cumple", "one"));
        frameList.add(new DummyItem(R.drawable.cumple41, "assets://frame/29.webp", "cumple", "thrteen"));

        frameAdapter = new DummyAdapter(frameList, getContext());
        // Set before the adapter reaches setAdapter, since stable-id mode cannot change once the
        // adapter has a registered observer.
        frameAdapter.setHasStableIds(true);

        // Two columns: the 41 entries take 21 rows, and the last row holds only cumple41.
        gridLayoutManager = new GridLayoutManager(rootView.getContext(), 2);
        RecyclerView rvCumple = rootView.findViewById(R.id.recycler_dummy);
        rvCumple.setHasFixedSize(true);
        rvCumple.setAdapter(frameAdapter);
        rvCumple.setLayoutManager(gridLayoutManager);

        return rootView;

    }


}
