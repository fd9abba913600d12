/*
 * Re-exports three progress view ids from the app's R class for code in app.common.
 */
package app.common;

import com.gz.gartarex.corn.R;

public final class ViewIds {
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_text = R.id.progress_text;
    public static final int progress_result = R.id.progress_result;
}
