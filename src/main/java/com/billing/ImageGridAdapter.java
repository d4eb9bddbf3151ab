/*
 * Adapter for a grid of car images. Each cell is inflated once with a view holder and shows the
 * image from imageResIds at its position. Its lock icon is shown unless
 * GameUtils.containsUnlockedId accepts the id of the Car at the same position in GameState.pages.
 */
package com.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class ImageGridAdapter extends BaseAdapter {
    /**
     * Resolved once at class load, so App.instance must already be set when this class is first
     * used, and the array length fixes the cell count.
     */
    public static Integer[] imageResIds = new Integer[]{
            ResourceLookup.resolveResId("d289", "t1"),
            ResourceLookup.resolveResId("d291", "t1"),
            ResourceLookup.resolveResId("d293", "t1"),
            ResourceLookup.resolveResId("d295", "t1")
    };
    private Activity2 activity;
    private ImageViewHolder[] holders;
    private int selectedIndex;

    public ImageGridAdapter(Activity2 activity) {
        this.activity = activity;
        this.holders = new ImageViewHolder[imageResIds.length];
        this.selectedIndex = -1;
    }

    @Override
    public final int getCount() {
        // getView indexes GameState.pages with the same index, so there must be at least this many
        // pages.
        return this.holders.length;
    }

    @Override
    public final Object getItem(int i) {
        // The item is just its position, boxed.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        View view;
        if (convertView == null) {
            // For a new cell, the layout is inflated, its two image views are found and they are
            // kept in a holder stored as the view's tag, so recycled views skip these lookups.
            view = LayoutInflater.from(this.activity).inflate(ResourceLookup.resolveResId("d384", "t3"), null);
            holder = new ImageViewHolder();
            holder.leftImage = (ImageView) view.findViewById(ResourceLookup.resolveResId("d436", "t0"));
            holder.rightImage = (ImageView) view.findViewById(ResourceLookup.resolveResId("d437", "t0"));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageViewHolder) convertView.getTag();
        }
        if (holder != null) {
            holder.leftImage.setImageResource(imageResIds[index].intValue());
        }
        ImageView lockIcon = holder.rightImage;
        Car car = (Car) GameState.pages.get(index);
        if (GameUtils.containsUnlockedId(car.getId())) {
            lockIcon.setVisibility(View.GONE);
        } else {
            lockIcon.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
