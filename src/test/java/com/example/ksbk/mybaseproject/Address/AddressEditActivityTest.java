/*
 * Tests AddressEditActivity in add and edit mode. open builds the activity from an intent carrying
 * either nothing or an Address built from the store's address_book seed. pickRegion clicks through
 * the RegionChooseFragment tree, and submitExpecting clicks submit and compares the latest toast.
 * Assertions read the requests recorded under address/add_address, edit_address and del_address.
 */
package com.example.ksbk.mybaseproject.Address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.click;
import static testsupport.Ui.row;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.example.ksbk.mybaseproject.Bean.Addess.Address;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gz.gartarex.corn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.Json;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {
    @Rule
    public final Server server = new Server("1");

    /** Add mode (null), or edit of the user's seed address at that index (0 is the default one) as the list gives it. */
    private AddressEditActivity open(Integer seed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class);
        if (seed != null) {
            // Round-trips the seed entry through JSON into an Address, the type the screen reads
            // from the address extra.
            Object one = server.store.seedList("address_book").get(seed);
            intent.putExtra("address", JsonParser.parseObject(Json.write(one), Address.class));
        }
        return Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
    }

    /** Walks the shown region chooser down its tree by visible row positions. */
    private static void pickRegion(FragmentActivity host, int... positions) {
        // The chooser is added under the empty tag and its adapter is set later, so both are
        // awaited before any click.
        Wait.until(() -> host.getSupportFragmentManager().findFragmentByTag("") != null);
        RegionChooseFragment chooser = (RegionChooseFragment) host.getSupportFragmentManager().findFragmentByTag("");
        Wait.until(() -> chooser.adapter != null);
        for (int p : positions) {
            // Each click opens the next level, so every position indexes that level's rows, not
            // the whole tree.
            row(chooser.recyclerView, p).performClick();
        }
    }

    private void submitExpecting(AddressEditActivity screen, int toast) {
        // Resetting first keeps an older toast with the same text from passing the check.
        ShadowToast.reset();
        click(screen.submit);
        assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void regionRowOpensTheTreeAndALeafIsNamedWithItsAncestors() {
        AddressEditActivity screen = open(null);
        click(screen.region);
        pickRegion(screen, 0, 1, 2);   // 广东省 > 广州市 > 天河区
        assertEquals("广东省广州市天河区", screen.region.getText());
        // The address keeps the id the chooser gives the leaf, while the region text joins the
        // names of all three levels.
        assertEquals("111", screen.address.getRegion());
        // The chooser takes itself off the screen once a leaf is picked.
        Wait.until(() -> !screen.regionChooser.isAdded());
    }

    @Test
    public void submitChecksEachFieldInOrderThenAdds() {
        AddressEditActivity screen = open(null);
        // Each step fixes only what the last toast refused, which pins the order of checks:
        // contact and phone present, phone format, region, street, postal code and email present,
        // then email format.
        submitExpecting(screen, R.string.data_not_full);
        screen.connectPep.setText("赵六");
        screen.phone.setText("1380000");
        submitExpecting(screen, R.string.phone_format_error);
        screen.phone.setText("13800000066");
        submitExpecting(screen, R.string.data_not_full);
        click(screen.region);
        pickRegion(screen, 1, 2, 3);   // 浙江省 > 杭州市 > 西湖区
        submitExpecting(screen, R.string.data_not_full);
        screen.defaultAddress.setText("文二路6号");
        submitExpecting(screen, R.string.data_not_full);
        screen.postalCode.setText("310012");
        screen.email.setText("six@");
        submitExpecting(screen, R.string.email_format_error);
        // None of the refused submits sent a request.
        assertTrue(server.calls("address/add_address").isEmpty());

        screen.email.setText("six@example.com");
        screen.toDefaultAddress.setChecked(true);
        click(screen.submit);
        Wait.until(screen::isFinishing);
        ApiServer.Request add = server.calls("address/add_address").get(0);
        // region carries the id and region_name the joined label, and the missing address_id marks
        // an add rather than an edit.
        assertEquals("211", add.p("region"));
        assertEquals("浙江省杭州市西湖区", add.p("region_name"));
        assertFalse(add.params.containsKey("address_id"));
        assertEquals(screen.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editSendsTheChangesWithTheAddressIdAndKeepsTheDefault() {
        AddressEditActivity screen = open(0);
        screen.defaultAddress.setText("文三路8号");
        click(screen.submit);
        Wait.until(screen::isFinishing);
        ApiServer.Request edit = server.calls("address/edit_address").get(0);
        // Seed 0 is address 1, the default, and is_default stays 1 though the test never touches
        // the checkbox.
        assertEquals("1", edit.p("address_id"));
        assertEquals("文三路8号", edit.p("address"));
        assertEquals("1", edit.p("is_default"));
    }

    @Test
    public void deleteAsksFirstThenDeletesAndANewAddressJustCloses() {
        AddressEditActivity draft = open(null);
        // For a new address, confirming the dialog raised by menu item 11 just finishes the
        // screen; the empty del_address list checked below shows no request went out.
        shadowOf(draft).clickMenuItem(11);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(draft.isFinishing());

        AddressEditActivity screen = open(1);
        shadowOf(screen).clickMenuItem(11);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and leaves the address in place.
        ask.findViewById(R.id.dialog_negative).performClick();
        assertFalse(ask.isShowing());
        assertTrue(server.calls("address/del_address").isEmpty());

        shadowOf(screen).clickMenuItem(11);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        Wait.until(screen::isFinishing);
        // Seed 1 is address 2, so that is the id deleted.
        assertEquals("2", server.calls("address/del_address").get(0).p("address_id"));
    }
}
