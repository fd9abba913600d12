package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.gz.gartarex.corn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void showMessageShowsTheProgressDialogOnTheTopScreenUntilDismissed() {
        Ui.activity();
        LoadingDialog.showMessage("正在提交");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在提交", ((TextView) dialog.findViewById(R.id.progress_text)).getText().toString());
        LoadingDialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
