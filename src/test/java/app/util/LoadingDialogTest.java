/*
 * Checks both loading dialogs under Robolectric: the static one shown with a message on the top
 * screen, and the library one that closes itself when its progress bar reports completion.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.gz.gartarex.corn.R;

import app.common.callback.ResultCallback;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void showMessageShowsTheProgressDialogOnTheTopScreenUntilDismissed() {
        // Provides the top screen on which showMessage shows the dialog.
        Ui.activity();
        LoadingDialog.showMessage("正在提交");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在提交", ((TextView) dialog.findViewById(R.id.progress_text)).getText().toString());
        LoadingDialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void libraryLoadingDialogBuiltOnAScreenClosesWhenItsProgressFinishes() {
        com.gartarex.ksbk.baseprojectlib.UI.LoadingDialog dialog = new com.gartarex.ksbk.baseprojectlib.UI.LoadingDialog(Ui.activity());
        dialog.showLoading();
        // Reads the callback that the dialog gave its progress bar, by field name.
        ResultCallback finished = ReflectionHelpers.getField(dialog.findViewById(R.id.progress_bar), "finishResultListener");
        finished.onResult(true, null);
        // Runs the main-looper tasks due within 100 ms, which is where the close takes effect.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }
}
