/*
 * Draws ShapeImageView into real bitmaps and reads pixels to check how it clips a solid red image.
 * NATIVE graphics mode makes the Canvas actually rasterise, so the alpha and colour values are
 * real. The drawn() helper lays a view out at an exact size, gives it the red drawable and draws
 * it into a bitmap of that size. The tests compare pixels in the corners and in the middle.
 */
package com.gartarex.ksbk.baseprojectlib.UI;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.gz.gartarex.corn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeImageViewTest {
    @Test
    public void cutsTheImageToACircle() {
        // The view is the icon of an inflated layout row, so its shape comes from the layout's
        // attributes. The row is forced to 200 by 200 so the icon has a size.
        View row = Ui.layout(LayoutInflater.from(Ui.activity()).inflate(R.layout.adapter_item_pay_type, null), 200, 200);
        ShapeImageView icon = row.findViewById(R.id.iv_icon);
        icon.setImageDrawable(new ColorDrawable(Color.RED));
        Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        // (1,1) and the point opposite it lie outside the inscribed circle, so a circular cut
        // leaves them transparent.
        assertEquals(0, Color.alpha(drawn.getPixel(1, 1)));
        assertEquals(0, Color.alpha(drawn.getPixel(icon.getWidth() - 2, icon.getHeight() - 2)));
        // The centre lies inside any circle cut, so it keeps the drawable's opaque red.
        assertEquals(Color.RED, drawn.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
    }

    private static Bitmap drawn(ShapeImageView view, int width, int height) {
        // The drawable is set after layout, so the view already has its size when it prepares the
        // image.
        Ui.layout(view, width, height).setImageDrawable(new ColorDrawable(Color.RED));
        Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    @Test
    public void cutsEachViewToItsOwnSizeAndLeavesAnUndecodableShapeUncut() {
        Activity a = Ui.activity();
        ShapeImageView small = new ShapeImageView(a), wide = new ShapeImageView(a), shaped = new ShapeImageView(a);
        small.setRadius(10);
        wide.setRadius(10);
        // The small view is drawn first, so the wide view below must clip to its own 100 by 40
        // size and not reuse the earlier one.
        drawn(small, 40, 40);
        Bitmap wideDrawn = drawn(wide, 100, 40);
        // (0,0) lies in the rounded-off top-left corner.
        assertEquals(0, Color.alpha(wideDrawn.getPixel(0, 0)));
        // At y=1 the corner arc covers only x from 0 to 10. x=12 lies past it, so the pixel is
        // inside the rounded rectangle and red.
        assertEquals(Color.RED, wideDrawn.getPixel(12, 1));   // past the 10 px corner
        shaped.setShapeRes(R.drawable.button_normal);   // an XML drawable
        // An XML drawable as the shape is not cut at all, so even the corner pixel stays red.
        assertEquals(Color.RED, drawn(shaped, 40, 40).getPixel(0, 0));
    }
}
