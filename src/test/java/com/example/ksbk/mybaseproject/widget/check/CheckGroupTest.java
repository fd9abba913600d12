/*
 * Checks that CheckGroup keeps at most one CheckBox checked across a container. The group is built
 * around a LinearLayout that already holds one box, and the other boxes join through
 * group.addView. The first test clicks boxes and reads the listener, which gets the checked box's
 * id, or -1 when a click unchecks the current box. The second test shows that a box arriving
 * already checked displaces the one that was checked before it.
 */
package com.example.ksbk.mybaseproject.widget.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class CheckGroupTest {
    @Test
    public void keepsAtMostOneBoxChecked() {
        Activity a = Ui.activity();
        LinearLayout container = new LinearLayout(a);
        CheckBox[] boxes = {new CheckBox(a), new CheckBox(a), new CheckBox(a)};
        container.addView(boxes[0]);
        // boxes[0] joined the container before the group existed, yet the group still governs it.
        // This shows the constructor takes over existing children.
        CheckGroup group = new CheckGroup(container);
        group.addView(boxes[1]);
        group.addView(boxes[2]);
        // A one-element array lets the listener lambda write the result.
        int[] selected = {0};
        group.setOnSelectListener((parent, id) -> selected[0] = id);
        boxes[0].performClick();
        boxes[2].performClick();
        // Checking box 2 unchecked box 0, even though box 0 came in through the container and not
        // through addView.
        assertFalse(boxes[0].isChecked());
        assertEquals(boxes[2].getId(), selected[0]);
        // A click on the box that is already checked unchecks it, so nothing is selected and the
        // listener gets -1.
        boxes[2].performClick();
        assertEquals(-1, selected[0]);
    }

    @Test
    public void takesOverBoxesThatComeInChecked() {
        Activity a = Ui.activity();
        LinearLayout container = new LinearLayout(a);
        CheckBox[] boxes = {new CheckBox(a), new CheckBox(a), new CheckBox(a)};
        boxes[0].setChecked(true);
        container.addView(boxes[0]);
        // boxes[0] is already checked when the group wraps the container.
        CheckGroup group = new CheckGroup(container);
        boxes[1].setChecked(true);
        // boxes[1] arrives checked, and it wins over the earlier box 0.
        group.addView(boxes[1]);
        assertFalse(boxes[0].isChecked());
        group.addView(boxes[2]);
        // A later click still passes the selection on, so box 1 is cleared.
        boxes[2].performClick();
        assertFalse(boxes[1].isChecked());
    }
}
