/*
 * Re-exports the loading_dialog style resource id from the app's R class.
 */
package app.common;

import com.gz.gartarex.corn.R;

public final class Styles {
    public static final int loading_dialog = R.style.loading_dialog;
}
