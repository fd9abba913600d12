/*
 * Builds a RecyclerView over a TreeAdapter holding four nodes in one flat list, where each node
 * names its parent by pid. It then taps rows and reads back the visible rows as title@depth. The
 * adapter's bindItem supplies the depth, and tap() reads only the views that are laid out, so each
 * string shows which branches are open. The checks show that expanding opens one level only.
 * Collapsing a parent hides its whole branch. Reopening the parent does not restore the deeper
 * level that was open before.
 */
package com.example.ksbk.mybaseproject.UI.tree;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class TreeListTest {
    /**
     * Both fields are set up per test instance, so each test gets its own host screen and list.
     */
    private final Activity a = Ui.activity();
    private final RecyclerView list = new RecyclerView(a);

    /**
     * The title is the id, so each rendered row says which node it is. No node has id "0", and the
     * assertions show that nodes with pid "0" sit at depth 0.
     */
    private static TreeNode node(String id, String pid) {
        return new TreeNode() {
            public String getNodeId() {
                return id;
            }
            public String getNodePId() {
                return pid;
            }
            public String getNodeTitle() {
                return id;
            }
        };
    }

    /** Taps a row and returns the rows shown after it, as title@depth. */
    private String tap(int row) {
        // The row is a child index, not an adapter position. The two match here because all rows
        // fit on screen without scrolling.
        list.getChildAt(row).performClick();
        // This runs the adapter's change and the relayout it posts, so the children read below are
        // the new ones.
        Ui.idle();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The cast holds because onCreateViewHolder makes every item a bare TextView.
            shown.append(((TextView) list.getChildAt(i)).getText()).append(' ');
        }
        return shown.toString().trim();
    }

    @Test
    public void tappingANodeExpandsOrCollapsesItsBranch() {
        list.setLayoutManager(new LinearLayoutManager(a));
        // Parents come before their children in the list: 2 under 1, 3 under 2, and 4 as a second
        // root.
        list.setAdapter(new TreeAdapter<TreeNode>(a, Arrays.asList(node("1", "0"), node("2", "1"), node("3", "2"), node("4", "0"))) {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(getContext())) { };
            }
            public void bindItem(RecyclerView.ViewHolder holder, int position, int depth, TreeElement<TreeNode> item) {
                ((TextView) holder.itemView).setText(item.getData().getNodeTitle() + "@" + depth);
            }
        });
        // Attaching the list and idling runs the first layout pass. Without it, getChildCount
        // would be 0.
        a.setContentView(list);
        Ui.idle();
        // Only the roots 1 and 4 start shown.
        assertEquals(2, list.getChildCount());
        // Tapping row 0 (node 1) opens one level, so 2 appears at depth 1 and 3 stays hidden.
        assertEquals("1@0 2@1 4@0", tap(0));
        // Row 1 is now node 2, and tapping it shows 3 at depth 2.
        assertEquals("1@0 2@1 3@2 4@0", tap(1));
        // Collapsing 1 hides both 2 and 3.
        assertEquals("1@0 4@0", tap(0));
        // Reopening 1 shows only 2, so the earlier expansion of 2 was not kept.
        assertEquals("1@0 2@1 4@0", tap(0));
    }
}
