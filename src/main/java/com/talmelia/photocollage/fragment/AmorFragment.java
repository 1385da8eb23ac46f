/*
 * Builds a two-column gallery of 50 frame choices for the amor category, where each entry pairs a
 * drawable thumbnail with a frame asset string and a layout name. onCreateView inflates
 * fragment_amor and starts an ad load. It then applies the background colour read back from the
 * arguments, fills a fresh list and hands that list to DummyAdapter, which starts CollegeActivity
 * when a thumbnail is tapped. The list is rebuilt on every call to onCreateView, so nothing from
 * an earlier view is carried into it.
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

public class AmorFragment extends Fragment {

    /**
     * Created anew in each onCreateView call; list positions double as the item ids the adapter
     * reports.
     */
    DummyAdapter frameAdapter;
    ArrayList<DummyItem> frameList;
    /**
     * Holds the constructor's value at first, but onCreateView overwrites it from the arguments
     * whenever they exist.
     */
    int backgroundColor;


    /**
     * A no-argument constructor keeps the fragment creatable by the framework; built this way
     * without arguments, backgroundColor stays 0.
     */
    public AmorFragment() {
    }

    /**
     * The colour is also written to the arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public AmorFragment(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        Bundle arguments = new Bundle();
        arguments.putInt("backgroundColor", backgroundColor);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_amor, container, false);

        // A new ad request is made each time the view is created, for the banner with id adView.
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        FrameLayout frameLayout = rootView.findViewById(R.id.frame_layout_amor);
        // Bundle.getInt gives 0 for a missing key, so arguments without this entry yield colour 0;
        // with no arguments at all the field keeps its current value.
        if (getArguments() != null) {
            backgroundColor = getArguments().getInt("backgroundColor");
        }
        frameLayout.setBackgroundColor(backgroundColor);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_amor);
        // set a LinearLayoutManager with default vertical orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        // This linear manager only lasts until the grid manager is set further down; the last
        // setLayoutManager call decides the layout.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Up to 20 views that scrolled off screen are kept ready for reuse without being rebound.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        frameList = new ArrayList<>();

        // Constructor order is thumbnail drawable, frame string, category, layout; list order is
        // screen order and gives the position sent on a tap. A path may repeat with another
        // layout: amor16 and amor26 both use frame/98.webp, with layouts one and two.
        frameList.add(new DummyItem(R.drawable.amor1, "assets://frame/42.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor2, "assets://frame/2.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor3, "assets://frame/21.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor4, "assets://frame/41.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor5, "assets://frame/39.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor6, "assets://frame/131.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor7, "assets://frame/130.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor8, "assets://frame/143.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor9, "assets://frame/136.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor10, "assets://frame/106.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor11, "assets://frame/104.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor12, "assets://frame/141.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor13, "assets://frame/146.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor14, "assets://frame/144.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor15, "assets://frame/36.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor16, "assets://frame/98.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor17, "assets://multiple/4.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor18, "assets://multiple/15.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor19, "assets://frame/102.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor20, "assets://frame/133.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor21, "assets://frame/132.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor22, "assets://frame/142.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor23, "assets://multiple/26.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor24, "assets://frame/97.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor25, "assets://multiple/16.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor26, "assets://frame/98.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor27, "assets://multiple/3.webp", "amor", "two"));
        frameList.add(new DummyItem(R.drawable.amor28, "assets://multiple/22.webp", "amor", "three"));
        frameList.add(new DummyItem(R.drawable.amor29, "assets://multiple/13.webp", "amor", "three"));
        frameList.add(new DummyItem(R.drawable.amor30, "assets://frame/106.webp", "amor", "one"));
        frameList.add(new DummyItem(R.drawable.amor31, "assets://frame/96.webp", "amor", "three"));
        frameList.add(new DummyItem(R.drawable.amor32, "assets://multiple/5.webp", "amor", "three"));
        frameList.add(new DummyItem(R.drawable.amor33, "assets://multiple/1.webp", "amor", "three"));
        frameList.add(new DummyItem(R.drawable.amor34, "assets://multiple/28.webp", "amor", "three"));
        frameList.add(new DummyItem(R.drawable.amor35, "assets://frame/1.webp", "amor", "ten"));
        frameList.add(new DummyItem(R.drawable.amor36, "assets://frame/134.webp", "amor", "ten"));
        frameList.add(new DummyItem(R.drawable.amor37, "assets://frame/139.webp", "amor", "ten"));
        frameList.add(new DummyItem(R.drawable.amor38, "assets://frame/16.png", "amor", "ten"));
        frameList.add(new DummyItem(R.drawable.amor39, "assets://frame/140.webp", "amor", "ten"));
        frameList.add(new DummyItem(R.drawable.amor40, "assets://frame/89.webp", "amor", "ten"));
        frameList.add(new DummyItem(R.drawable.amor41, "assets://frame/142.webp", "amor", "four"));
        frameList.add(new DummyItem(R.drawable.amor42, "assets://frame/12.webp", "amor", "four"));
        frameList.add(new DummyItem(R.drawable.amor43, "assets://frame/1.webp", "amor", "four"));
        frameList.add(new DummyItem(R.drawable.amor44, "assets://frame/17.png", "amor", "nine"));
        frameList.add(new DummyItem(R.drawable.amor45, "assets://frame/12.webp", "amor", "four"));
        frameList.add(new DummyItem(R.drawable.amor46, "assets://frame/18.webp", "amor", "eleven"));
        // Layout names go into the intent extra exactly as written here, with no checking or
        // mapping on the way.
        frameList.add(new DummyItem(R.drawable.amor47, "assets://frame/43.png", "amor", "thrteen"));
        frameList.add(new DummyItem(R.drawable.amor48, "assets://frame/38.webp", "amor", "thrteen"));
        frameList.add(new DummyItem(R.drawable.amor49, "assets://frame/35.webp", "amor", "fourty_one"));
        frameList.add(new DummyItem(R.drawable.amor50, "assets://multiple/6.webp", "amor", "four"));

        frameAdapter = new DummyAdapter(frameList, getContext());

        // Must precede setAdapter, because RecyclerView.Adapter refuses to change stable-id mode
        // once an observer such as an attached RecyclerView is registered.
        frameAdapter.setHasStableIds(true);
        // Added once per view creation; the RecyclerView is freshly inflated each time, so
        // decorations do not pile up.
        recyclerView.addItemDecoration(new MarginDecoration(rootView.getContext()));
        recyclerView.setHasFixedSize(true);
        // Replaces the linear manager with a two-column grid, so the 50 entries fill 25 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 2));
        recyclerView.setAdapter(frameAdapter);


        return rootView;
    }

}
