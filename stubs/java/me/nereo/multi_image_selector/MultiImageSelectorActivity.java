// Stand-in for multi-image-selector (me.nereo.multi_image_selector), not the real one: it shows no
// picker. It returns at once the paths put in `picked` (by a test, or a user's code), at most
// max_select_count of them (one in single mode), under the real extras; with none it is cancelled.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;

    /** The image paths the next selection returns. */
    public static final ArrayList<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        if (getIntent().getIntExtra(EXTRA_SELECT_MODE, 1) == MODE_SINGLE) {
            max = 1;
        }
        ArrayList<String> result = new ArrayList<>(picked.subList(0, Math.min(max, picked.size())));
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        }
        finish();
    }
}
