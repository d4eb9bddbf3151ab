/*
 * Holds the two image views of one grid cell and is stored as that cell's tag.
 */
package com.billing;

import android.widget.ImageView;

public final class ImageViewHolder {
    public ImageView leftImage;
    public ImageView rightImage;
}
