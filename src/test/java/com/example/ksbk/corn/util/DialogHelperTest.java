/*
 * Exercises three DialogHelper entry points: a bottom sheet that places a caller's view under a
 * title, a pay-type grid whose tap returns the chosen item's pay id, and an input dialog that caps
 * and trims what was typed. Dialogs the helpers don't return are fetched with
 * ShadowDialog.getLatestDialog.
 */
package com.example.ksbk.corn.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.widget.*;

import com.example.ksbk.corn.javaBean.PayType;
import com.gz.gartarex.corn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private final Activity a = Ui.activity();
    /**
     * Holder that the callbacks write into; JUnit builds a new test instance per test, so each
     * test starts with null here.
     */
    private final String[] result = {null};

    private static PayType payType(String id, String name) {
        PayType type = new PayType();
        type.setPay_id(id);
        type.setPay_name(name);
        return type;
    }

    @Test
    public void bottomSheetShowsTitleAndViewAndCancelCloses() {
        TextView content = new TextView(a);
        Dialog sheet = DialogHelper.showBottomSheetView(a, content, "选择图片");
        assertTrue(sheet.isShowing());
        assertEquals("选择图片", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(sheet.findViewById(R.id.bottomView), content.getParent());
        sheet.findViewById(R.id.tv_cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void payTypeSheetReportsTheChosenPayId() {
        DialogHelper.showPayTypeDialog(a, Arrays.asList(payType("3", "余额"), payType("7", "微信")), r -> result[0] = r);
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = sheet.findViewById(R.id.gridView);
        // Position 1 is the second PayType, so the expected result is its id "7", not its name.
        grid.performItemClick(null, 1, 0);
        assertEquals("7", result[0]);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void inputDialogReturnsTheTrimmedTextWithinItsLength() {
        DialogHelper.showInputDialog(a, "修改昵称", InputType.TYPE_CLASS_TEXT, 6, r -> result[0] = r);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(" 玉米读者很多字 ");
        dialog.findViewById(R.id.dialog_positive).performClick();
        // The result shows the length 6 is applied to the raw text, leading space included,
        // keeping " 玉米读者很"; trimming then leaves five characters.
        assertEquals("玉米读者很", result[0]);
        assertFalse(dialog.isShowing());
    }
}
