// Stand-in for PhotoView (com.github.chrisbanes.photoview), not the real one: a plain ImageView
// without zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    /**
     * Only this constructor exists, so, unlike the real PhotoView, it cannot be inflated from
     * layout XML.
     */
    public PhotoView(Context context) {
        super(context);
    }
}
