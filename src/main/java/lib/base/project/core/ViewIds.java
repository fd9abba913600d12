/*
 * Copies six R.id values into constants of this package, so base-layout code can name those views
 * without importing R.
 */
package lib.base.project.core;

import com.gz.gartarex.corn.R;

public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int toobar_title = R.id.toobar_title;
    public static final int base_content = R.id.base_content;
    public static final int framelayout = R.id.framelayout;
    public static final int bottomlayout = R.id.bottomlayout;
    public static final int tablayout = R.id.tablayout;
}
