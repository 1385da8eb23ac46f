/*
 * Builds the view for a fragment that lists 24 DummyItem entries tagged "pet" in a two-column
 * RecyclerView. It also starts a banner ad request and sets the container background from
 * backgroundColor. The list, adapter and managers are recreated on each onCreateView call. Stable
 * IDs are enabled before attachment, and the grid manager replaces the linear one before any
 * layout happens.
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

public class PetFragment extends Fragment {

    ArrayList<DummyItem> dummyList;
    int backgroundColor;
    DummyAdapter dummyAdapter;

    public PetFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // OfficeFragment and TravelFragment inflate this same layout and look up the same two ids.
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
        // The entries fall into runs by their last argument: 9 with "one", all using frame assets,
        // then 7 with "two", 3 with "three", 4 with "four" and 1 with "eleven", all using multiple
        // assets. Order in this list is the adapter order.
        dummyList.add(new DummyItem(R.drawable.pet1,
                "assets://frame/173.webp", "pet", "one"));
        dummyList.add(new DummyItem(R.drawable.pet2,
                "assets://frame/170.webp", "pet", "one"));
        dummyList.add(new DummyItem(R.drawable.pet3,
                "assets://frame/172.webp", "pet", "one"));
        dummyList.add(new DummyItem(R.drawable.pet4,
                "assets://frame/171.webp", "pet", "one"));
        dummyList.add(new DummyItem(R.drawable.pet5,
                "assets://frame/175.webp", "pet", "one"));
        dummyList.add(new DummyItem(R.drawable.pet6,
                "assets://frame/174.webp", "pet", "one"));
        dummyList.add(new DummyItem(R.drawable.pet7,
                "assets://frame/106.webp", "pet", "one"));
        dummyList.add(new DummyItem(R.drawable.pet8,
                "assets://frame/100.webp", "pet", "one"));
        dummyList.add(new DummyItem(R.drawable.pet9,
                "assets://frame/101.webp", "pet", "one"));
        // pet10 is position 9, the right cell of row 5, and the first entry with a multiple asset.
        dummyList.add(new DummyItem(R.drawable.pet10, "assets://multiple/4.webp", "pet", "two"));
        dummyList.add(new DummyItem(R.drawable.pet11, "assets://multiple/3.webp", "pet", "two"));
        dummyList.add(new DummyItem(R.drawable.pet12, "assets://multiple/26.webp", "pet", "two"));
        dummyList.add(new DummyItem(R.drawable.pet13, "assets://multiple/16.webp", "pet", "two"));
        dummyList.add(new DummyItem(R.drawable.pet14, "assets://multiple/17.webp", "pet", "two"));
        dummyList.add(new DummyItem(R.drawable.pet15, "assets://multiple/12.webp", "pet", "two"));
        dummyList.add(new DummyItem(R.drawable.pet16, "assets://multiple/45.webp", "pet", "two"));
        dummyList.add(new DummyItem(R.drawable.pet17, "assets://multiple/1.webp", "pet", "three"));
        dummyList.add(new DummyItem(R.drawable.pet18, "assets://multiple/2.webp", "pet", "three"));
        dummyList.add(new DummyItem(R.drawable.pet19, "assets://multiple/46.webp", "pet", "three"));
        dummyList.add(new DummyItem(R.drawable.pet20, "assets://multiple/10.webp", "pet", "four"));
        dummyList.add(new DummyItem(R.drawable.pet21, "assets://multiple/8.webp", "pet", "four"));
        dummyList.add(new DummyItem(R.drawable.pet22, "assets://multiple/9.webp", "pet", "four"));
        dummyList.add(new DummyItem(R.drawable.pet23, "assets://multiple/11.webp", "pet", "four"));
        // pet24, at position 23, is the only entry with "eleven" and closes row 12 in the right
        // cell.
        dummyList.add(new DummyItem(R.drawable.pet24, "assets://multiple/7.webp", "pet", "eleven"));

        dummyAdapter = new DummyAdapter(dummyList, getContext());
        // This is set before setAdapter, because changing stable IDs once the adapter has
        // registered observers throws IllegalStateException.
        dummyAdapter.setHasStableIds(true);

        recyclerView.addItemDecoration(new MarginDecoration(view.getContext()));
        recyclerView.setHasFixedSize(true);
        // Two spans put the 24 items into exactly 12 full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is attached after the grid manager is set, so the first layout already uses
        // two columns.
        recyclerView.setAdapter(dummyAdapter);

        return view;
    }


}
