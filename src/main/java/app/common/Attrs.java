/*
 * Exposes the ShapeImageView styleable array and its attribute indexes from the app's R class as
 * constants in app.common.
 */
package app.common;

import com.gz.gartarex.corn.R;

public final class Attrs {
    /**
     * The index constants below are positions in this array, read from a TypedArray obtained with
     * it.
     */
    public static final int[] ShapeImageView = R.styleable.ShapeImageView;
    public static final int ShapeImageView_shape = R.styleable.ShapeImageView_shape;
    public static final int ShapeImageView_border_width = R.styleable.ShapeImageView_border_width;
    public static final int ShapeImageView_border_color = R.styleable.ShapeImageView_border_color;
    public static final int ShapeImageView_radius = R.styleable.ShapeImageView_radius;
}
