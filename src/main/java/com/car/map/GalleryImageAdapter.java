/*
 * Adapter for the map gallery that turns a fixed table of 17 drawable ids into mirrored images.
 * The constructor resolves every id once; getView decodes the bitmap for a position, draws it
 * above a gap and a fading upside-down copy of its lower half, and wraps the result in a
 * fixed-size ImageView that CoverFlowGallery then transforms.
 */
package com.car.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.billing.ResourceIdsPrimary;
import com.billing.ResourceLookup;
import com.game.App;

/**
 * 地圖介面
 * 
 *
 */
public final class GalleryImageAdapter extends BaseAdapter {
	private Context context;
	private Integer[] resourceIds;

	public GalleryImageAdapter(Context context) {
		this.context = context;
		// Resolved once and placed at positions 1, 7 and 12, so those three gallery items show the
		// same picture.
		int repeatedImageId = ResourceLookup.resolveResIdInPackage("d177",
				"t1", App.instance.getPackageName());
		// The gallery position is the index into this array, and ItemSelectedListener maps that
		// same position to a stage id, so the order must match.
		this.resourceIds = new Integer[] { 
				ResourceIdsPrimary.getFirstMapImageId(),
				repeatedImageId,
				ResourceLookup.resolveResIdInPackage("d168", "t1",
						App.instance.getPackageName()),
				ResourceLookup.resolveResIdInPackage("d169", "t1",
						App.instance.getPackageName()),
				ResourceLookup.resolveResIdInPackage("d170", "t1",
						App.instance.getPackageName()),
				ResourceLookup.resolveResIdInPackage("d171", "t1",
						App.instance.getPackageName()),
				ResourceLookup.resolveResIdInPackage("d172", "t1",
						App.instance.getPackageName()), 
						repeatedImageId, 
				ResourceLookup.resolveResIdInPackage("d173", "t1",
						App.instance.getPackageName()),
				ResourceLookup.resolveResIdInPackage("d161", "t1",
						App.instance.getPackageName()),
				ResourceLookup.resolveResIdInPackage("d162", "t1",
						App.instance.getPackageName()),
				ResourceLookup.resolveResIdInPackage("d163", "t1",
						App.instance.getPackageName()), 
						repeatedImageId,
				ResourceLookup.resolveResIdInPackage("d164", "t1",
						App.instance.getPackageName()),
				ResourceLookup.resolveResIdInPackage("d165", "t1",
						App.instance.getPackageName()),
				ResourceLookup.resolveResIdInPackage("d166", "t1",
						App.instance.getPackageName()), 
				ResourceLookup.resolveResIdInPackage("d167", "t1",
						App.instance.getPackageName()) };
	}

	@Override
	public final int getCount() {
		return this.resourceIds.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the resource id.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		Context ctx = this.context;
		// A position outside 0 to 16 throws ArrayIndexOutOfBoundsException.
		Integer resourceId = this.resourceIds[position];
		Bitmap source = BitmapFactory.decodeResource(
				ctx.getResources(), resourceId.intValue());
		int width = source.getWidth();
		int height = source.getHeight();
		Matrix matrix = new Matrix();
		// Flipping vertically while copying the lower half makes the reflection begin with the
		// image's bottom row.
		matrix.preScale(1.0F, -1.0F);
		Bitmap reflection = Bitmap.createBitmap(source, 0, height / 2, width,
				height / 2, matrix, false);
		int reflectionGap = 4;
		int paintHeight = height + reflectionGap;
		// Worked example: a 100x80 source gives a 100x124 result, the source, the 4 pixel gap and
		// a 40 pixel reflection.
		Bitmap combined = Bitmap.createBitmap(width, height / 2 + height + reflectionGap,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(combined);
		canvas.drawBitmap(source, 0.0F, 0.0F, null);
		float top = height;
		float right = width;
		float bottom = height + reflectionGap;
		Paint gapPaint = new Paint();
		// A default Paint is opaque black, so the 4 pixel gap is a black band.
		canvas.drawRect(0.0F, top, right, bottom, gapPaint);
		// The reflection starts 4 pixels below the source, so with height 80 it covers rows 84 to
		// 123.
		canvas.drawBitmap(reflection, 0.0F, paintHeight, null);
		Paint fadePaint = new Paint();
		// The gradient spans the reflection area, so the reflection's visibility follows it from
		// the first colour's alpha to the second's.
		fadePaint.setShader(new LinearGradient(0.0F, source
				.getHeight(), 0.0F, combined.getHeight() + reflectionGap,
				1895825407, 16777215, Shader.TileMode.MIRROR));
		// DST_IN keeps what is already drawn only as far as the gradient's alpha allows, fading
		// the reflection rather than painting over it.
		fadePaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_IN));
		canvas.drawRect(0.0F, paintHeight, right,
				combined.getHeight() + reflectionGap, fadePaint);

		ImageView imageView = new ImageView(this.context);
		imageView.setImageBitmap(combined);
		// Fixed 120 by 100 slot; CENTER_INSIDE shrinks the taller combined bitmap to fit, and
		// CoverFlowGallery reads these params for its pivot.
		imageView.setLayoutParams(new Gallery.LayoutParams(120, 100));
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
  
		((BitmapDrawable) imageView.getDrawable()).setAntiAlias(true);
		return imageView;

	}
}
