/*
 * Builds the view for a fragment that lists 11 DummyItem entries tagged "office" in a two-column
 * RecyclerView. It also starts a banner ad request and sets the container's background from
 * backgroundColor. Stable IDs are enabled before the adapter is attached, and the grid manager,
 * set last, replaces the earlier linear one.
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

public class OfficeFragment extends Fragment {

    ArrayList<DummyItem> dummyList;
    int backgroundColor;
    DummyAdapter dummyAdapter;

    public OfficeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates fragment_pet and looks up frame_layout_pet and recycler_pet, the same layout
        // and ids PetFragment uses, so a change to that layout file affects both fragments.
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
        // Entries 1 to 10 use frame assets with "one". The eleventh, office11, uses a multiple
        // asset with "three". Positions follow insertion order, from 0 for office1 to 10 for
        // office11.
        dummyList.add(new DummyItem(R.drawable.office1,
                "assets://frame/186.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office2,
                "assets://frame/188.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office3,
                "assets://frame/187.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office4,
                "assets://frame/190.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office5,
                "assets://frame/192.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office6,
                "assets://frame/194.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office7,
                "assets://frame/195.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office8,
                "assets://frame/193.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office9,
                "assets://frame/191.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office10,
                "assets://frame/189.webp", "office", "one"));
        dummyList.add(new DummyItem(R.drawable.office11,
                "assets://multiple/48.webp", "office", "three"));

        dummyAdapter = new DummyAdapter(dummyList, getContext());
        // This must run before setAdapter, because the adapter throws IllegalStateException if
        // stable IDs change while it has registered observers.
        dummyAdapter.setHasStableIds(true);

        recyclerView.addItemDecoration(new MarginDecoration(view.getContext()));
        recyclerView.setHasFixedSize(true);
        // Two spans put the 11 items into 6 rows, and the last row holds only office11, in the
        // left cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(dummyAdapter);

        return view;
    }


}
