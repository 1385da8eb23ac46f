/*
 * Builds the view for a fragment that shows 25 fixed DummyItem entries in a two-column
 * RecyclerView. It also starts a banner ad request and tints the container with backgroundColor.
 * All of this happens in one pass of onCreateView, and the list, adapter and layout managers are
 * rebuilt each time the view is created again. Order matters in two places: stable IDs are
 * switched on before the adapter is attached, and the grid manager is the last one set, so it is
 * the one that lays out the items.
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

public class InfantilFragment extends Fragment {

    /**
     * Recreated on every onCreateView call and handed straight to the adapter, so it holds exactly
     * the entries added there and never piles up duplicates.
     */
    ArrayList<DummyItem> dummyList;
    /**
     * Package-private and read only in onCreateView, so a value takes effect only if it is set
     * before the view is created.
     */
    int backgroundColor;
    DummyAdapter dummyAdapter;

    public InfantilFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_infantil, container, false);

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final FrameLayout frameLayout = view.findViewById(R.id.frame_layout_infantil);
        // The field is applied exactly as stored. An int field that is never assigned is 0, which
        // as an ARGB color is fully transparent.
        frameLayout.setBackgroundColor(backgroundColor);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_infantil);
        // The grid manager set further down replaces this linear manager before the adapter is
        // attached, so the items are laid out in two columns, not one.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Up to 20 scrolled-off item views are held ready to show again without rebinding, before
        // they are sent to the shared recycled pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The first 16 entries use frame assets and "one". The next 8 use "two", six with multiple
        // assets and two with frame assets. The last uses a frame asset and "ten". Entry 24 is the
        // only .png path. Adapter position follows insertion order, so infantil1 is position 0 and
        // infantil25 is position 24.
        dummyList = new ArrayList<>();
        dummyList.add(new DummyItem(R.drawable.infantil1,
                "assets://frame/161.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil2,
                "assets://frame/160.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil3,
                "assets://frame/154.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil4,
                "assets://frame/156.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil5,
                "assets://frame/158.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil6,
                "assets://frame/159.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil7,
                "assets://frame/162.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil8,
                "assets://frame/157.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil9,
                "assets://frame/163.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil10,
                "assets://frame/165.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil11,
                "assets://frame/164.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil12,
                "assets://frame/153.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil13,
                "assets://frame/168.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil14,
                "assets://frame/169.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil15,
                "assets://frame/167.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil16,
                "assets://frame/166.webp", "infantil", "one"));
        dummyList.add(new DummyItem(R.drawable.infantil17, "assets://multiple/39.webp", "infantil", "two"));
        dummyList.add(new DummyItem(R.drawable.infantil18, "assets://multiple/40.webp", "infantil", "two"));
        dummyList.add(new DummyItem(R.drawable.infantil19, "assets://multiple/42.webp", "infantil", "two"));
        dummyList.add(new DummyItem(R.drawable.infantil20, "assets://multiple/43.webp", "infantil", "two"));
        dummyList.add(new DummyItem(R.drawable.infantil21, "assets://multiple/38.webp", "infantil", "two"));
        dummyList.add(new DummyItem(R.drawable.infantil22, "assets://multiple/44.webp", "infantil", "two"));
        dummyList.add(new DummyItem(R.drawable.infantil23, "assets://frame/120.webp", "infantil", "two"));
        dummyList.add(new DummyItem(R.drawable.infantil24, "assets://frame/121.png", "infantil", "two"));
        dummyList.add(new DummyItem(R.drawable.infantil25, "assets://frame/111.webp", "infantil", "ten"));

        dummyAdapter = new DummyAdapter(dummyList, getContext());
        // This must come before setAdapter, because RecyclerView.Adapter throws
        // IllegalStateException if stable IDs are toggled while observers are registered, and
        // attaching the adapter registers one.
        dummyAdapter.setHasStableIds(true);

        recyclerView.addItemDecoration(new MarginDecoration(view.getContext()));
        recyclerView.setHasFixedSize(true);
        // With two spans the 25 items fill 13 rows, and the last row holds only infantil25, in the
        // left cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(dummyAdapter);

        return view;
    }


}
