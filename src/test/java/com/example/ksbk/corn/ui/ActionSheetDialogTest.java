/*
 * Checks that ActionSheetDialog lists its items in the RecyclerView, reports a tapped row's
 * position through the callback and dismisses itself. It also checks that calling setItems and
 * show again on the same instance replaces the old rows instead of adding to them.
 */
package com.example.ksbk.corn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gz.gartarex.corn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class ActionSheetDialogTest {
    @Test
    public void tappingAnItemReportsItsPositionAndCloses() {
        // A one-element array lets the lambda write the position, and -1 means no tap has arrived
        // yet.
        int[] tapped = {-1};
        ActionSheetDialog sheet = new ActionSheetDialog(Ui.activity(), (v, position, item) -> tapped[0] = position);
        sheet.setItems(Arrays.asList("复制", "分享", "举报"));
        sheet.show();
        // Idling lets the list lay out its rows before getChildAt reads them.
        Ui.idle();
        TextView item = ((RecyclerView) sheet.findViewById(R.id.lv_dialog)).getChildAt(1).findViewById(R.id.tv_text);
        assertEquals("分享", item.getText().toString());
        item.performClick();
        assertEquals(1, tapped[0]);
        assertFalse(sheet.isShowing());

        sheet.setItems(Arrays.asList("收藏"));   // the sheet again, with other items
        sheet.show();
        Ui.idle();
        RecyclerView list = (RecyclerView) sheet.findViewById(R.id.lv_dialog);
        // One child after the second show means the three earlier rows were dropped, not kept
        // alongside the new one.
        assertEquals(1, list.getChildCount());
        assertEquals("收藏", ((TextView) list.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
    }
}
