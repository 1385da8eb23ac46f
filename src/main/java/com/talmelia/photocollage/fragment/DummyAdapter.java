/*
 * Binds DummyItem entries to thumbnail cells and turns a tap on a thumbnail into an intent for
 * CollegeActivity that carries the item's position, category, frame and layout. The fragments
 * build the list and pass it in; the adapter keeps that same list object and reads from it on
 * every bind and count.
 */
package com.talmelia.photocollage.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.photocollage.CollegeActivity;
import com.talmelia.photocollage.R;

import java.util.ArrayList;

public class DummyAdapter extends RecyclerView.Adapter<DummyAdapter.DummyViewHolder> {

    ArrayList<DummyItem> frameList;
    Context context;


    public DummyAdapter(ArrayList<DummyItem> frameList, Context context) {
        this.frameList = frameList;
        this.context = context;
    }

    @NonNull
    @Override
    public DummyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dummy, parent, false);
        return new DummyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final DummyViewHolder holder, final int position) {
        // position is captured for the click at bind time; since each position has its own view
        // type, a holder is only ever rebound to the position it was made for.
        final DummyItem frameItem = frameList.get(position);
        holder.imgFrameHeader.setImageResource(frameItem.getIntDummyImage());
        holder.imgFrameHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String categoria = frameItem.getCategoria();
                String frame = frameItem.getFrame();
                String layout = frameItem.getLayout();
                Intent intent = new Intent(v.getContext(), CollegeActivity.class);
                // grid_item_no is the list position, e.g. 0 for the first thumbnail, and type is
                // the category string such as amor or family.
                intent.putExtra("grid_item_no", position);
                intent.putExtra("type", categoria);
                intent.putExtra("frame", frame);
                intent.putExtra("layout", layout);
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    /**
     * Ids equal positions, which fits the stable-id mode the fragments switch on before attaching.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every item a distinct view type, so the recycled pool never
     * hands one position's holder to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class DummyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFrameHeader;

        public DummyViewHolder(View itemView) {
            super(itemView);
            imgFrameHeader = itemView.findViewById(R.id.img_dummy);
        }
    }


}
