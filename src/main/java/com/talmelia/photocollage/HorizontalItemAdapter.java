package com.talmelia.photocollage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows asset images (paths such as "bg/1.jpg") as 64dp square thumbnails. Null entries show
 * nothing but keep their position.
 */
public class HorizontalItemAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;

    public HorizontalItemAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which HorizontalListView passes to performItemClick.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only ImageViews are reused; anything else gets a freshly built thumbnail.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            // dp to pixels, e.g. density 2 gives a 128px square with 8px padding.
            float density = context.getResources().getDisplayMetrics().density;
            int size = (int) (64 * density);
            int pad = (int) (4 * density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setPadding(pad, pad, pad, pad);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String path = items[position];
        if (path == null) {
            // Clears the picture a reused view may still hold from another position.
            imageView.setImageDrawable(null);
        } else {
            // Loads asynchronously into the view.
            ImageLoader.getInstance().displayImage("assets://" + path, imageView);
        }
        return imageView;
    }
}
