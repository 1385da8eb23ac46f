/*
 * Builds the view for a fragment that shows 70 DummyItem entries, m1 to m70, in a two-column
 * RecyclerView. It also starts a banner ad request and applies backgroundColor to the container.
 * Unlike its sibling fragments, every entry here passes empty strings as the second and fourth
 * arguments and "multiple" as the third, so entries differ only by their drawable. The list,
 * adapter and layout managers are rebuilt on every onCreateView call. Stable IDs are switched on
 * before the adapter is attached, and the grid manager, set last, is the one that lays out the
 * items.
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

public class MultipleFragment extends Fragment {

    /**
     * Rebuilt from scratch in each onCreateView call, so it always holds exactly the 70 entries
     * added there, in order.
     */
    ArrayList<DummyItem> dummyList;
    /**
     * Package-private and read only once per view creation, so a change made after the view exists
     * shows only when the view is created again.
     */
    int backgroundColor;
    DummyAdapter dummyAdapter;

    /**
     * The framework may re-create this fragment through this constructor when restoring state, so
     * all three fields then start at their defaults: null, 0 and null.
     */
    public MultipleFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_multiple, container, false);

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously, so the rest of the view is set up without waiting for it.
        mAdView.loadAd(adRequest);

        final FrameLayout frameLayout = view.findViewById(R.id.frame_layout_multiple);
        // The field is applied exactly as stored. An unassigned int field is 0, which as an ARGB
        // color is fully transparent.
        frameLayout.setBackgroundColor(backgroundColor);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_multiple);
        // The grid manager set further down replaces this linear manager before the adapter is
        // attached, so the list is never laid out as a single column.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views that can be shown again without rebinding. With 70
        // items, most rows still pass through the recycled pool while scrolling.
        recyclerView.setItemViewCacheSize(20);
        // The view is asked to keep a bitmap of its drawing, built at high quality instead of the
        // default automatic quality.
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Adapter position follows insertion order: position n holds drawable m(n+1), so m1 and m2
        // share the first grid row.
        dummyList = new ArrayList<>();
        // Every entry repeats the same three string arguments, so only the drawable tells two
        // entries apart in the adapter.
        dummyList.add(new DummyItem(R.drawable.m1,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m2,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m3,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m4,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m5,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m6,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m7,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m8,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m9,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m10,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m11,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m12,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m13,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m14,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m15,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m16,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m17,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m18,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m19,
                "", "multiple", ""));
        // m20 is position 19, the right cell of row 10.
        dummyList.add(new DummyItem(R.drawable.m20,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m21,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m22,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m23,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m24,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m25,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m26,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m27,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m28,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m29,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m30,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m31,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m32,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m33,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m34,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m35,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m36,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m37,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m38,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m39,
                "", "multiple", ""));
        // m40 is position 39, the right cell of row 20.
        dummyList.add(new DummyItem(R.drawable.m40,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m41,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m42,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m43,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m44,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m45,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m46,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m47,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m48,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m49,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m50,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m51,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m52,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m53,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m54,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m55,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m56,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m57,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m58,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m59,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m60,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m61,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m62,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m63,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m64,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m65,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m66,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m67,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m68,
                "", "multiple", ""));
        dummyList.add(new DummyItem(R.drawable.m69,
                "", "multiple", ""));
        // m70 is the last entry, at position 69. It is the right cell of row 35, and with an even
        // count no row is left half filled.
        dummyList.add(new DummyItem(R.drawable.m70,
                "", "multiple", ""));

        dummyAdapter = new DummyAdapter(dummyList, getContext());
        // Stable IDs have to be set before setAdapter, because the adapter throws
        // IllegalStateException if this changes while it has registered observers.
        dummyAdapter.setHasStableIds(true);

        // The RecyclerView is freshly inflated in this call, so this decoration is never added
        // twice to the same list.
        recyclerView.addItemDecoration(new MarginDecoration(view.getContext()));
        recyclerView.setHasFixedSize(true);
        // Two spans put the 70 items into 35 full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(dummyAdapter);

        return view;
    }

}
