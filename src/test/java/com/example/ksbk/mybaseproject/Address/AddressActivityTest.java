/*
 * Tests AddressActivity for user 1's two stored addresses. The select line marks the default row,
 * and tapping another row sends an edit that makes it default and reloads the list. The add button
 * opens AddressEditActivity empty, and a row's compile button opens it filled from that row.
 */
package com.example.ksbk.mybaseproject.Address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.row;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gz.gartarex.corn.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    @Rule
    public final Server server = new Server("1");
    private AddressActivity screen;
    private RecyclerView recycler;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        recycler = (RecyclerView) screen.findViewById(R.id.recycler);
        // Every test starts only after both addresses have loaded into the adapter.
        Wait.until(() -> recycler.getAdapter().getItemCount() == 2);
    }

    /**
     * Visibility of a row's select_line, VISIBLE on the default address and GONE on the other in
     * these tests.
     */
    private int line(int position) {
        return row(recycler, position).findViewById(R.id.select_line).getVisibility();
    }

    @Test
    public void listMarksTheDefaultAndTappingAnotherMakesItDefault() {
        assertEquals(View.VISIBLE, line(0));
        assertEquals(View.GONE, line(1));

        row(recycler, 1).performClick();
        // The reload clears the old default.
        Wait.until(() -> "0".equals(screen.adapter.getItems().get(0).getIsDefault()));
        // Tapping row 1 sends address 2 with is_default 1.
        ApiServer.Request edit = server.calls("address/edit_address").get(0);
        assertEquals("2", edit.p("address_id"));
        assertEquals("1", edit.p("is_default"));
        assertEquals(View.GONE, line(0));
        assertEquals(View.VISIBLE, line(1));
    }

    @Test
    public void addOpensAnEmptyEditorAndARowsButtonOpensItFilled() {
        screen.findViewById(R.id.submit).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), add.getComponent().getClassName());
        // Add passes no address extra. A row's compile button passes that row's Address, which the
        // editor shows in its fields.
        assertNull(add.getParcelableExtra("address"));

        row(recycler, 1).findViewById(R.id.compile).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class, edit).setup().get();
        assertEquals("2", editor.address.getAddressId());
        assertEquals("李四", editor.connectPep.getText());
        assertEquals("13800000011", editor.phone.getText());
        assertEquals("浙江省杭州市西湖区", editor.region.getText());
    }
}
