/*
 * Covers the market screens against the stub server: the goods list on the main screen, the goods
 * detail with its style dialog, and the cart tab with totals and long-press actions. It also
 * checks that cart lines and products survive being passed in an intent, and covers the favourites
 * list. Which style options stay enabled comes from StyleCombinations, built from a goods' styles
 * and stock. One test builds that directly into a ProductStyleView. choose() is the shared path
 * into a cart line's long-press menu.
 */
package com.example.ksbk.mybaseproject.Market;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.*;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.example.ksbk.mybaseproject.Activity.Main.MainActivity;
import com.example.ksbk.mybaseproject.Bean.Market.CarProduct;
import com.example.ksbk.mybaseproject.Bean.Market.Product;
import com.example.ksbk.mybaseproject.Bean.Market.ProductStyle;
import com.example.ksbk.mybaseproject.Market.Detail.*;
import com.example.ksbk.mybaseproject.Market.Favorite.FavoriteActivity;
import com.example.ksbk.mybaseproject.Market.Store.StoreActivity;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gz.gartarex.corn.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Map;

import stubserver.ApiServer;
import stubserver.Json;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    @Rule
    public final Server server = new Server("1");

    @Test
    public void productListShowsAPageAndOpensAProduct() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment of the main screen holds the goods list.
        RecyclerView list = (RecyclerView) a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        // The first page asks from last_number 0 and shows ten goods.
        assertEquals("0", server.call("goods/goods_list", 1).p("last_number"));
        assertEquals("苹果", text(row(list, 0), R.id.product_name));
        row(list, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName() + " 1", detail.getComponent().getClassName() + " " + detail.getStringExtra("id"));
    }

    @Test
    public void detailPicksAStyleInStockAndAddsToTheCart() {
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", "2")).setup().get();
        Wait.until(() -> "T恤".equals(text(a.findViewById(R.id.toobar_title))));
        // The price text uses two spaces between the currency and the amount.
        assertEquals("RMB  59.00", text(a.findViewById(R.id.product_price)));
        // Adding to the cart opens the style dialog, read as the latest dialog shown.
        a.findViewById(R.id.add_cart).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, "红").performClick();
        assertFalse(withText(dialog, "L").isEnabled());   // red in L is out of stock
        withText(dialog, "M").performClick();
        // Idling lets the dialog apply the picked style before submit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.submit).performClick();
        ApiServer.Request add = server.call("order/addCart", 1);
        // The request carries the chosen stock combination as property and a count of one as
        // goods_number.
        assertEquals("201 1", add.p("property") + " " + add.p("goods_number"));
        Wait.toast("已添加至购物车");
        // Each chosen value is followed by two spaces in the style summary.
        assertEquals("红  M  ", text(a.findViewById(R.id.style_content)));

        // Menu item 2 starts the main screen with page 2, the tab the cart tests open.
        shadowOf(a).clickMenuItem(2);
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("page", -1));
    }

    /**
     * Goods 99 is unknown to the server, so the page shows a toast and never gets a goods; after
     * that, the buttons must not open a detail dialog.
     */
    @Test
    public void detailButtonsDoNothingWhileTheGoodsIsNotLoaded() {
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", "99")).setup().get();
        Wait.toast("商品不存在");
        click(a.findViewById(R.id.add_cart));
        click(a.findViewById(R.id.immediately_order));
        assertFalse(ShadowDialog.getLatestDialog() instanceof DetailDialog);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void styleViewSetAgainUpdatesTheRowsItShows() {
        // The second seeded goods supplies the raw styles and stock lists, written to JSON and
        // parsed back as a server answer would be.
        Map<String, Object> goods = (Map<String, Object>) server.store.seedList("market_goods").get(1);
        StyleCombinations styles = new StyleCombinations(JsonParser.parseList(Json.write(goods.get("styles")), ProductStyle.class),
                JsonParser.parseList(Json.write(goods.get("stock")), ProductStyle.Relation.class));
        styles.assignPrimes();
        ProductStyleView view = new ProductStyleView(activity());
        view.setStyle(styles);
        // Giving the view the same combinations twice must leave rows that still react, so picking
        // red still disables L.
        view.setStyle(styles);
        withText(view, "红").performClick();
        assertFalse(withText(view, "L").isEnabled());   // red in L is out of stock
    }

    @Test
    public void cartSelectsWithTotalsOpensAStoreAndEditsMovesAndDeletesLines() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        View cart = a.getSupportFragmentManager().getFragments().get(2).getView();
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.car_list);
        ExpandableListAdapter lines = list.getExpandableListAdapter();
        // Two stores in the cart make two groups.
        Wait.until(() -> lines.getGroupCount() == 2);
        // Selecting all counts two lines totalling 90.00; unchecking the first store leaves one
        // line at 65.00.
        cart.findViewById(R.id.car_allSelect).performClick();
        assertEquals("结算(2)   合计：90.00", text(cart.findViewById(R.id.car_submit)) + text(cart.findViewById(R.id.car_amount)));
        // A null convert view makes the adapter return a new view bound to the current data on
        // every call.
        View store = lines.getGroupView(0, true, null, list);
        store.findViewById(R.id.checkbox).performClick();
        assertEquals("结算(1)   合计：65.00", text(cart.findViewById(R.id.car_submit)) + text(cart.findViewById(R.id.car_amount)));
        // Tapping a store header starts the store screen, which is then built from that intent to
        // check that it sets up.
        store.performClick();
        Robolectric.buildActivity(StoreActivity.class, shadowOf(a).getNextStartedActivity()).setup();

        // Action 0 edits the line and opens the detail dialog for its goods.
        choose(lines.getChildView(0, 0, true, null, list), 0);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof DetailDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, "5斤").performClick();
        // Two taps on plus raise the count from one to three, which is sent as goods_number.
        dialog.findViewById(R.id.count_plus).performClick();
        dialog.findViewById(R.id.count_plus).performClick();
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("3", server.call("order/edit_cart", 1).p("goods_number"));
        Wait.until(() -> "X3".equals(text(lines.getChildView(0, 0, true, null, list).findViewById(R.id.product_num))));
        choose(lines.getChildView(1, 0, true, null, list), 0);   // another goods: the style picked above is not its own
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof DetailDialog
                && "T恤".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.product_name)));
        // With no style picked, submit shows a toast and sends nothing, so edit_cart still has one
        // call.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        Wait.toast("请选择规格");
        assertEquals(1, server.calls("order/edit_cart").size());

        // Action 1 moves the line to favourites, which removes it from the cart and leaves one
        // store.
        choose(lines.getChildView(1, 0, true, null, list), 1);
        assertEquals("2", server.call("follow/follow_add", 1).p("goods_id"));
        Wait.until(() -> lines.getGroupCount() == 1);
        // Action 2 deletes the last line and empties the cart.
        choose(lines.getChildView(0, 0, true, null, list), 2);
        Wait.until(() -> lines.getGroupCount() == 0);
    }

    @Test
    public void aCartLineAndAProductWithAStylePassAsSerializableExtras() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        CarFragment cart = (CarFragment) a.getSupportFragmentManager().getFragments().get(2);
        // stores fills in once the cart answer arrives.
        Wait.until(() -> cart.stores.size() == 2);
        CarProduct line = cart.stores.get(1).getProductList().get(0);   // T恤 in 蓝 L, under its store
        Product product = new Product();
        product.setProperty(line.getProperty().getProperty());
        product.setCurrentStyle(new ProductStyle.Relation());
        product.setFather(line.father);
        // Writing the intent into a Parcel and reading it back pushes the extras through
        // serialization, as passing them to another activity does.
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("line", line).putExtra("product", product).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent passed = Intent.CREATOR.createFromParcel(parcel);
        // The values come back in order: 蓝 first, L second.
        assertEquals("蓝", ((CarProduct) passed.getSerializableExtra("line")).getProperty().getProperty().get(0).getValue());
        assertEquals("L", ((Product) passed.getSerializableExtra("product")).getProperty().get(1).getValue());
    }

    @Test
    public void favouritesListAndDeleteGoods() {
        FavoriteActivity a = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("T恤", text(row(list, 0), R.id.name_textview));
        // Menu item 1 turns on edit mode so rows show a checkbox, and menu item 666 deletes the
        // checked rows.
        shadowOf(a).clickMenuItem(1);
        row(list, 0).findViewById(R.id.fav_checkbox).performClick();
        shadowOf(a).clickMenuItem(666);
        // follow_id is a JSON array of the checked favourites' ids.
        assertEquals("[\"1\"]", server.call("follow/follow_del", 1).p("follow_id"));
        Wait.until(() -> list.getAdapter().getItemCount() == 0);
    }

    /** Long-presses a cart line and picks the n-th action (edit, to favourites, delete). */
    static void choose(View line, int n) {
        // Idling first lets pending layout and binding finish, so the long click reaches a bound
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        line.performLongClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content_view)).getChildAt(n).performClick();
    }
}
