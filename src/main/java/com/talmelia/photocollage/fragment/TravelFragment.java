/*
 * Builds the view for a fragment that lists 11 DummyItem entries tagged "travel" in a two-column
 * RecyclerView. It also requests a banner ad and applies backgroundColor to the container. It
 * follows the same steps, in the same order, as PetFragment and OfficeFragment: stable IDs are set
 * before the adapter is attached, and the grid manager replaces the linear one.
 */
package com.talmelia.photocollage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talmelia.photocollage.MarginDecoration;
import com.talmelia.photocollage.R;

import java.util.ArrayList;

public class TravelFragment extends Fragment {

    ArrayList<DummyItem> dummyList;
    int backgroundColor;
    DummyAdapter dummyAdapter;

    public TravelFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Shares the fragment_pet layout and its frame_layout_pet and recycler_pet ids with
        // PetFragment and OfficeFragment, so edits to that file reach all three.
        View view = inflater.inflate(R.layout.fragment_pet, container, false);

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final FrameLayout frameLayout = view.findViewById(R.id.frame_layout_pet);
        // The field is applied exactly as stored. An unassigned int field is 0, which is a fully
        // transparent color.
        frameLayout.setBackgroundColor(backgroundColor);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_pet);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        dummyList = new ArrayList<>();
        // The first 10 entries use frame assets with "one". The eleventh, travel11, uses a
        // multiple asset with "two". Adapter positions run from 0 for travel1 to 10 for travel11.
        dummyList.add(new DummyItem(R.drawable.travel1,
                "assets://frame/182.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel2,
                "assets://frame/183.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel3,
                "assets://frame/178.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel4,
                "assets://frame/180.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel5,
                "assets://frame/184.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel6,
                "assets://frame/181.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel7,
                "assets://frame/177.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel8,
                "assets://frame/179.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel9,
                "assets://frame/176.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel10,
                "assets://frame/185.webp", "travel", "one"));
        dummyList.add(new DummyItem(R.drawable.travel11,
                "assets://multiple/47.webp", "travel", "two"));

        dummyAdapter = new DummyAdapter(dummyList, getContext());
        // This must precede setAdapter, because the adapter throws IllegalStateException if stable
        // IDs change while observers are registered.
        dummyAdapter.setHasStableIds(true);

        recyclerView.addItemDecoration(new MarginDecoration(view.getContext()));
        recyclerView.setHasFixedSize(true);
        // With two spans the 11 items take 6 rows, and travel11 sits alone in the left cell of the
        // last row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(dummyAdapter);

        // The fragment framework attaches this view, since inflate was called with attachToRoot
        // false.
        return view;
    }


}
