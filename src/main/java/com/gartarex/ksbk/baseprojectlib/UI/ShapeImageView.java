/*
 * Cuts an ImageView's drawable to a mask and rings it with a border in borderColor. A radius above
 * 0 gives a rounded rectangle; with no shape resource the mask is a circle; otherwise it is the
 * alpha of the shape resource. getBitmap builds the mask at the view's current size, reusing
 * weakly held bitmaps from static caches shared by all instances. onDraw keeps the mask in
 * maskBitmap and composites border, mask and image with DST_IN.
 */
package com.gartarex.ksbk.baseprojectlib.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.common.Attrs;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * ClassName:ShapeImageView
 * Description:高级自定义的ImageView
 * 实现说明：
 * 1.可以按形状图片裁剪图片（默认裁剪为圆形）
 * 2.可以设置图片圆角
 * <p>
 */
public class ShapeImageView extends ImageView {
    /**
     * 0 means no shape resource, which selects the circle mask unless radius is set.
     */
    private int shapeRes = 0;
    private WeakReference<Bitmap> bitmapRef;
    /**
     * In pixels; any value above 0 takes precedence over shapeRes.
     */
    private float radius = 0;
    private int borderWidth = 0;
    private int borderColor;
    private Paint paint = new Paint();
    private Bitmap maskBitmap;
    /**
     * Keyed by resource id and shared by every instance; the weak references let the collector
     * drop a mask, after which it is decoded again.
     */
    public static Map<Integer, WeakReference<Bitmap>> shapeResCache = new HashMap<>();
    /**
     * Shared by every instance and keyed by radius. A mask is reused only by a view of the size it
     * was built for; another size builds a new one in its place.
     */
    public static Map<Float, WeakReference<Bitmap>> radiusCache = new HashMap<>();

    public ShapeImageView(Context context) {
        super(context);
        paint.setAntiAlias(true);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                Attrs.ShapeImageView);
        shapeRes = typedArray.getResourceId(Attrs.ShapeImageView_shape, 0x0);
        // Read as a raw integer, so it is used directly as pixels with no dimension conversion.
        borderWidth = typedArray.getInt(Attrs.ShapeImageView_border_width, 0x0);
        borderColor = typedArray.getColor(Attrs.ShapeImageView_border_color, 0x0);
        radius = typedArray.getDimension(Attrs.ShapeImageView_radius, 0x0);
        typedArray.recycle();
    }

    /**
     * Needs a laid-out view with a nonzero size, since Bitmap.createBitmap rejects a width or
     * height of 0.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = null;

        if (radius > 0) {
            // Rebuilds when there is no entry, the reference was cleared, the bitmap was recycled,
            // or its width or height differs from this view's.
            if (radiusCache.get(radius) == null
                    || radiusCache.get(radius).get() == null
                    || radiusCache.get(radius).get().isRecycled()
                    || radiusCache.get(radius).get().getWidth() != getWidth()
                    || radiusCache.get(radius).get().getHeight() != getHeight()) {
                Bitmap roundCornerImage = Bitmap.createBitmap(getWidth(),
                        getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(roundCornerImage);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // A new canvas clips to the whole bitmap, so the rounded rectangle fills it; the
                // paint's default opaque black matters only for its alpha under DST_IN.
                RectF rect = new RectF(canvas.getClipBounds());
                canvas.drawRoundRect(rect, radius, radius, paint);
                bitmap = roundCornerImage;
                radiusCache.put(radius, new WeakReference<Bitmap>(bitmap));
            } else {
                bitmap = radiusCache.get(radius).get();
            }
        } else if (shapeRes == 0) {
            // Not cached: a new circle is built on every call. Center and radius come from the
            // width alone, so a 100×60 view gets a circle centered at (50,50) with radius 50 that
            // is cut off at the bottom.
            Bitmap circleImage = Bitmap.createBitmap(getWidth(),
                    getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(circleImage);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAlpha(255);
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2,
                    paint);
            bitmap = circleImage;
            return bitmap;
        } else {
            Bitmap shapeResBitmap;
            if (shapeResCache.get(shapeRes) == null
                    || shapeResCache.get(shapeRes).get() == null
                    || shapeResCache.get(shapeRes).get().isRecycled()) {

                // First pass reads only the image's dimensions, without allocating pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(this.getResources(), shapeRes,
                        options);
                int originWidth = options.outWidth;
                int originHeight = options.outHeight;
                // The larger source-to-view ratio, truncated, and at least 1. A 400×300 shape in a
                // 100×100 view gives max(4.0, 3.0) = 4, decoding about 100×75.
                options.inSampleSize = Math.max(
                        (int) Math.max(originWidth * 1.0f / this.getWidth(),
                                originHeight * 1.0f / this.getHeight()), 1);
                options.inJustDecodeBounds = false;
                // Only the alpha channel is kept, which is all DST_IN uses.
                options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                shapeResBitmap = BitmapFactory.decodeResource(this
                        .getResources(), shapeRes, options);
                // The sampled bitmap is cached at the size chosen for the first view that loaded
                // it; later views of other sizes reuse it and rescale it below.
                shapeResCache.put(shapeRes, new WeakReference<Bitmap>(
                        shapeResBitmap));
            } else {
                shapeResBitmap = shapeResCache.get(shapeRes).get();
            }
            // The decoder returns null when the resource can't be read as a bitmap.
            if (shapeResBitmap == null)
                return null;
            // Scaling gives a new bitmap of the exact view size on every call; the cache keeps
            // only the unscaled one.
            bitmap = Bitmap.createScaledBitmap(shapeResBitmap,
                    this.getWidth(), this.getHeight(), true);
        }
        return bitmap;
    }

    public float getRadius() {
        return radius;
    }

    public int getShapeRes() {
        return shapeRes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A live bitmap in bitmapRef is drawn as it is, with no mask or border; otherwise the
        // drawable is composited below.
        Bitmap sourceBitmap = bitmapRef == null ? null : bitmapRef.get();
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            Drawable drawable = this.getDrawable();
            if (drawable == null) { return; }
            // The image area inside the border. For a 100×100 view with borderWidth 4 this is
            // 92×92.
            int dw = this.getWidth() - borderWidth * 2;
            int dh = this.getHeight() - borderWidth * 2;
            // The mask is built once and kept while it stays unrecycled, so a later change of
            // size, radius or shape does not rebuild it.
            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = getBitmap();
            }
            // A shape the decoder cannot read gives no mask; the image is then drawn uncut.
            if (maskBitmap == null) {
                super.onDraw(canvas);
                return;
            }

            Bitmap clipMaskBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_4444);
            // Fills the whole view with the border color; the next step keeps that color only
            // inside the mask.
            clipMaskBitmap.eraseColor(borderColor);
            Canvas maskCanvas = new Canvas(clipMaskBitmap);
            paint.reset();
            paint.setFilterBitmap(false);
            // DST_IN keeps destination pixels only where the source has alpha, scaled by that
            // alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            maskCanvas.drawBitmap(maskBitmap, 0, 0, paint);

            Bitmap result = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_4444);
            Canvas resultCanvas = new Canvas(result);
            drawable.setBounds(0, 0, dw, dh);
            drawable.draw(resultCanvas);
            // The mask is shrunk to the inner area, so the image is cut to the same shape, smaller
            // by the border on each side.
            Bitmap scaledMaskBitmap = Bitmap.createScaledBitmap(maskBitmap, dw,
                    dh, true);
            paint.reset();
            paint.setFilterBitmap(false);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            resultCanvas.drawBitmap(scaledMaskBitmap, 0, 0, paint);

            // Draws the cut image over the masked border color offset by borderWidth; in the
            // 100×100 example the 92×92 image sits at (4,4), leaving a 4-pixel ring in
            // borderColor.
            maskCanvas.drawBitmap(result, borderWidth, borderWidth, null);
            // Clears the compositing mode from the shared paint.
            paint.setXfermode(null);
            canvas.drawBitmap(clipMaskBitmap, 0, 0, null);
        } else {
            if (sourceBitmap != null) {
                paint.setXfermode(null);
                canvas.drawBitmap(sourceBitmap, 0, 0, paint);
            }
        }
    }

    /**
     * Takes effect only when a mask is next built; a mask already held in maskBitmap stays, and no
     * redraw is requested.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Like setRadius, this changes nothing until a new mask is built, and it matters only while
     * radius is 0 or less.
     */
    public void setShapeRes(int shapeRes) {
        this.shapeRes = shapeRes;
    }
}
