/*
 * Covers the shop: the catalogue page inside MainActivity, the category browser, goods lists with
 * paging and search, the spec popup and buying, placing orders, and the order list with receipt
 * confirmation. find, tap and all are shared view helpers. find walks the view tree for an exact
 * text, tap climbs from that text to the nearest clickable ancestor, and all lays a view out 20000
 * pixels tall so lists show far more rows than a phone screen would. buyer logs in a user with a
 * default address. orderOf opens PayOrderActivity from intent extras, while paidOrder writes
 * orders straight into server.shop.orders. Several tests swap an endpoint through serve to answer
 * null or a refusal, then check what the screen keeps.
 */
package com.org.lovemoney_android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.fragment.ShopStoreFragmeng;
import com.pelvolix.dianchuang.tworecyclerview.TwoRecyclerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AddressEndpoints;
import server.ShopEndpoints;
import server.StandInServer;
import server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends ServerTest {

    /** The TextView under root that shows this text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a user would: the nearest view around it that takes clicks. */
    static void tap(View root, String text) {
        // The text must exist under root and sit inside a view that has a click listener. The loop
        // climbs from the text view through its parents until it reaches one.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** The view laid out tall enough for every row of its lists. */
    static View all(View view) {
        // EXACTLY specs force 1080 by 20000 pixels whatever size the views ask for. This leaves
        // lists and grids room to lay out far more rows before the tree is searched.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /**
     * Logs in a buyer and gives them one address with isdefault set to 1, which the order screen
     * shows when opened. The user is returned so tests can attach more records.
     */
    private Store.User buyer() {
        Store.User user = logIn("13800000002", "secret2", "小红");
        AddressEndpoints.Address home = new AddressEndpoints.Address();
        home.goodaddressId = server.store.nextId();
        home.userId = user.id;
        home.userName = "小红";
        home.userphone = "13800000002";
        home.address = "浙江省杭州市桐庐县";
        home.addressDrtail = "迎春路 1 号";
        home.isdefault = 1;
        server.addresses.addresses.add(home);
        return user;
    }

    @Test
    public void theShopPageShowsTheCatalogueAndOpensAGoodAndAMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop page is the first fragment MainActivity attaches.
        Fragment shop = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shop instanceof ShopStoreFragmeng);
        View page = shop.getView();
        await(() -> shows(page, "抽纸 10 包") && find(page, "全部分类") != null);
        // Switching the swipe layout into loading more asks for the next page. A good that is
        // missing from the first page then shows.
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        await(() -> shows(all(page), "砧板"));

        // Tapping a good starts ShopStoreDetailActivity with the good's id as the goodID string
        // extra; for this good the id is 5.
        tap(page, "坚果礼盒");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("goodID"));

        // Item 1 of the menu grid opens FenleiDetailActivity with that menu's goods only. A good
        // from another menu must not appear.
        AdapterView<?> menu = page.findViewById(R.id.my_gv);
        menu.performItemClick(find(page, "食品饮料"), 1, 1);
        FenleiDetailActivity goods = next(main, FenleiDetailActivity.class);
        await(() -> shows(goods.findViewById(R.id.swipe_target), "坚果礼盒"));
        assertFalse(shows(goods.findViewById(R.id.swipe_target), "乌龙茶"));
    }

    @Test
    public void theCategoryBrowserListsTypesAndOpensTheGoodsOfOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = main.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> find(page, "全部分类") != null);
        ((AdapterView<?>) page.findViewById(R.id.my_gv)).performItemClick(find(page, "全部分类"), 3, 3);
        TwoRecyclerActivity browser = next(main, TwoRecyclerActivity.class);
        View root = browser.findViewById(android.R.id.content);
        await(() -> shows(all(root), "数码配件") && shows(root, "耳机"));

        tap(root, "耳机");
        // The started intent is resolved through the package manager rather than read from
        // getComponent. The check therefore passes whether the intent names FenleiDetailActivity
        // directly or reaches it some other way. The screen built from it lists both matching
        // goods.
        Intent open = shadowOf(browser).getNextStartedActivity();
        assertEquals(FenleiDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        FenleiDetailActivity goods = Robolectric.buildActivity(FenleiDetailActivity.class, open).setup().get();
        await(() -> shows(goods.findViewById(R.id.swipe_target), "蓝牙耳机")
                && shows(goods.findViewById(R.id.swipe_target), "有线耳机"));
    }

    @Test
    public void aLaterPageWithoutDataKeepsTheGoodsOfTheMenuAndOfTheSearch() {
        // Type 1 with an empty ID opens the full goods list.
        FenleiDetailActivity menu = Robolectric.buildActivity(FenleiDetailActivity.class,
                new Intent().putExtra("type", 1).putExtra("ID", "").putExtra("title", "全部分类")).setup().get();
        View goods = menu.findViewById(R.id.swipeToLoadLayout);
        await(() -> shows(all(goods), "抽纸 10 包"));
        // After page one has loaded, menuGoodList is made to answer null. The load-more must
        // finish and leave page one's rows in place.
        server.serve("menuGoodList", call -> null);
        ((SwipeToLoadLayout) goods).setLoadingMore(true);
        await(() -> !((SwipeToLoadLayout) goods).isLoadingMore());
        assertTrue(shows(all(goods), "抽纸 10 包"));

        // Ten cups answer page 1 of the search, and any other page answers null, so the second
        // load comes back without data. The first page's rows must stay.
        List<Map<String, Object>> cups = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("goodId", String.valueOf(100 + i));
            row.put("goodTitle", "茶杯 " + i);
            row.put("goodPic", "");
            row.put("goodprice", 9.9f);
            cups.add(row);
        }
        server.serve("searchGoodByName", call -> call.intField("page", 1) == 1 ? cups : null);
        FenleiDetailActivity search = Robolectric.buildActivity(FenleiDetailActivity.class,
                new Intent().putExtra("type", 2).putExtra("ID", "12").putExtra("title", "搜索")).setup().get();
        ((EditText) search.findViewById(R.id.et_search1)).setText("茶杯");
        View found = search.findViewById(R.id.swipeToLoadLayout);
        await(() -> shows(all(found), "茶杯 1"));
        ((SwipeToLoadLayout) found).setLoadingMore(true);
        await(() -> !((SwipeToLoadLayout) found).isLoadingMore());
        assertTrue(shows(all(found), "茶杯 1"));
    }

    @Test
    public void theShopPagesSearchShowsTheGoodsWhoseNameHoldsTheKeywordAndNothingForNone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_top on the shop page opens the search variant of FenleiDetailActivity, with its
        // et_search1 field visible.
        click(main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ll_top));
        FenleiDetailActivity search = next(main, FenleiDetailActivity.class);
        EditText keyword = search.findViewById(R.id.et_search1);
        assertTrue(keyword.isShown());
        View list = search.findViewById(R.id.swipeToLoadLayout);
        // Typing a keyword searches. Only goods whose names contain the keyword show, so the
        // tissue pack stays out.
        keyword.setText("耳机");
        await(() -> shows(list, "蓝牙耳机") && shows(list, "有线耳机"));
        assertFalse(shows(list, "抽纸 10 包"));

        // Clearing the field shows the empty image and hides the list. A refresh started with no
        // keyword is then refused with a toast.
        keyword.setText("");
        await(() -> search.findViewById(R.id.im_empty).isShown());
        assertFalse(list.isShown());
        ((SwipeToLoadLayout) list).setRefreshing(true);
        assertEquals("请输入搜索商品的名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChosenSpecSetsThePriceAndBuyOpensTheOrderWithIt() {
        buyer();
        ShopStoreDetailActivity detail = Robolectric.buildActivity(ShopStoreDetailActivity.class,
                new Intent().putExtra("goodID", "1")).setup().get();
        View root = detail.findViewById(android.R.id.content);
        // Good 1 opens showing 19.9 in tv_money as soon as its specs have loaded.
        await(() -> shows(root, "抽纸 10 包") && find(root, "10 包") != null);
        assertEquals("19.9", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());

        click(detail.findViewById(R.id.tv_pay));
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = specs.getContentView();
        // The popup is measured and laid out by hand so its views have positions before tap
        // searches them. Choosing the other spec changes the price to 36.9, and one press on
        // iv_add raises the count to 2.
        pop.measure(0, 0);
        pop.layout(0, 0, 1080, 1920);
        tap(pop, "20 包");
        await(() -> "36.9".equals(((TextView) pop.findViewById(R.id.tv_money)).getText().toString()));
        click(pop.findViewById(R.id.iv_add));
        await(() -> "2".equals(((TextView) pop.findViewById(R.id.tv_buy_number)).getText().toString()));
        click(pop.findViewById(R.id.iv_pay));

        // Buying carries the spec and the count to PayOrderActivity, giving a total of 2 × 36.9 =
        // 73.8. The address line is the buyer's default address and its detail joined together.
        PayOrderActivity order = next(detail, PayOrderActivity.class);
        await(() -> "73.8".equals(((TextView) order.findViewById(R.id.tv_money_sum)).getText().toString()));
        assertEquals("20 包", ((TextView) order.findViewById(R.id.tv_guige)).getText().toString());
        assertEquals("浙江省杭州市桐庐县迎春路 1 号", ((TextView) order.findViewById(R.id.tv_adress)).getText().toString());
    }

    @Test
    public void aSoldOutSpecIsRefusedWithTheServersMessage() {
        ShopStoreDetailActivity detail = Robolectric.buildActivity(ShopStoreDetailActivity.class,
                new Intent().putExtra("goodID", "2")).setup().get();
        await(() -> shows(detail.findViewById(android.R.id.content), "80 抽"));
        click(detail.findViewById(R.id.rl_guige));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.measure(0, 0);
        pop.layout(0, 0, 1080, 1920);
        // Choosing a spec the server reports as sold out shows the server's message and leaves the
        // popup's price at 9.9.
        tap(pop, "3 包装");
        await(() -> "该规格已售罄".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9.9", ((TextView) pop.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void specsWithNoneChosenCloseAndAChoiceOnlyInTheSecondGroupIsShownAlone() {
        // seedList edits the seeded goods before the screen loads. The third good's first spec is
        // unchecked, and a second spec group with two unchecked choices is added, so no spec
        // starts out chosen.
        JsonArray groups = server.store.seedList("goods").get(2).getAsJsonObject().getAsJsonArray("speclist");
        groups.get(0).getAsJsonObject().getAsJsonArray("childlist").get(0).getAsJsonObject().addProperty("check", false);
        groups.add(new Gson().fromJson("{\"parentguigename\": \"颜色\", \"childlist\": [{\"childguigeid\": \"303\", "
                + "\"childguigename\": \"黑色\", \"check\": false}, {\"childguigeid\": \"304\", \"childguigename\": \"红色\", "
                + "\"check\": false}]}", JsonObject.class));
        ShopStoreDetailActivity detail = Robolectric.buildActivity(ShopStoreDetailActivity.class,
                new Intent().putExtra("goodID", "3")).setup().get();
        await(() -> shows(detail.findViewById(android.R.id.content), "28cm"));
        // Opening the popup and dismissing it with nothing chosen must not get stuck. The test
        // waits for any outstanding request to be answered before going on.
        click(detail.findViewById(R.id.rl_guige));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        await(ServerTest::answered);

        click(detail.findViewById(R.id.rl_guige));
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = specs.getContentView();
        pop.measure(0, 0);
        pop.layout(0, 0, 1080, 1920);
        // Picking a choice only in the second group shows that choice alone in tv_guige, with
        // nothing from the first group.
        tap(pop, "红色");
        assertEquals("红色", ((TextView) pop.findViewById(R.id.tv_guige)).getText().toString());
    }

    /**
     * Opens PayOrderActivity directly with extras for one spec and one unit, with a trailing comma
     * appended to stockString. It returns only once tv_money_sum is non-empty, so the order has
     * loaded.
     */
    private PayOrderActivity orderOf(String goodId, String stockString) {
        Intent intent = new Intent().putExtra("guigecount", "1").putExtra("goodCount", "1")
                .putExtra("stockString", stockString + ",").putExtra("goodId", goodId);
        PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        await(() -> !((TextView) order.findViewById(R.id.tv_money_sum)).getText().toString().isEmpty());
        return order;
    }

    @Test
    public void anOrderToAChosenAddressIsPlacedButStaysUnpaid() {
        Store.User user = buyer();
        // A second address for the same user that is not the default; the test chooses it in place
        // of the default.
        AddressEndpoints.Address office = new AddressEndpoints.Address();
        office.goodaddressId = server.store.nextId();
        office.userId = user.id;
        office.userName = "王经理";
        office.userphone = "13900000009";
        office.address = "江苏省苏州市";
        office.addressDrtail = "工业园区 8 号";
        server.addresses.addresses.add(office);
        PayOrderActivity pay = orderOf("9", "902");
        // Alipay is the checked payment way when the screen opens.
        assertTrue(((CompoundButton) pay.findViewById(R.id.cb_ali_pay)).isChecked());
        assertFalse(((CompoundButton) pay.findViewById(R.id.cb_wei_xin_pay)).isChecked());
        // The address screen finishes as soon as a row is tapped. Its result is handed back as
        // RESULT_OK, and the order shows the chosen address.
        click(pay.findViewById(R.id.ll_adress));
        Intent choose = shadowOf(pay).getNextStartedActivity();
        AdressActivity addresses = Robolectric.buildActivity(AdressActivity.class, choose).setup().get();
        View list = addresses.findViewById(R.id.swipe_target);
        await(() -> shows(list, "王经理"));
        tap(list, "王经理");
        assertTrue(addresses.isFinishing());
        shadowOf(pay).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("江苏省苏州市工业园区 8 号", ((TextView) pay.findViewById(R.id.tv_adress)).getText().toString());

        // iv_plus raises the count to 2. Paying by WeChat then creates one order with payWay 1 and
        // shows no toast, and MyApp.selectLimit must be 2 by then.
        click(pay.findViewById(R.id.iv_plus));
        click(pay.findViewById(R.id.ll_wei_xin));
        click(pay.findViewById(R.id.iv_pay));
        await(() -> server.shop.orders.size() == 1 && MyApp.selectLimit == 2);
        assertEquals(1, server.shop.orders.get(0).payWay);
        assertEquals(0, ShadowToast.shownToastCount());
        // Paying again by Alipay creates a second order and shows exactly one toast. Neither order
        // gets paid.
        click(pay.findViewById(R.id.ll_ali));
        click(pay.findViewById(R.id.iv_pay));
        await(() -> server.shop.orders.size() == 2 && ShadowToast.shownToastCount() == 1);
        // Both orders hold a count of 2, a price of 198 (99 for each unit), state 0 and the chosen
        // address.
        for (ShopEndpoints.Order order : server.shop.orders) {
            assertEquals(0, order.orderState);
            assertEquals(2, order.goodCount);
            assertEquals(198f, order.goodPrice, 0.01f);
            assertEquals("王经理", order.goodaddress.userName);
        }
        // The stock is keyed goodId:specId and must read 16 after both orders. The screen stays
        // open and starts nothing.
        assertEquals(16, (int) server.shop.stock.get("9:902"));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void withoutAnAddressPayIsRefusedOnTheScreen() {
        logIn("13800000003", "secret3", "小刚");
        PayOrderActivity pay = orderOf("1", "101");
        // With no address, tv_name stays hidden and pay is refused on the screen, so no order
        // reaches the server.
        assertFalse(pay.findViewById(R.id.tv_name).isShown());
        click(pay.findViewById(R.id.iv_pay));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(server.shop.orders.isEmpty());
    }

    /**
     * Writes an order straight into server.shop.orders with the given state and a fixed price of
     * 129. It takes the first address in server.addresses, so an address must exist first, as
     * buyer provides.
     */
    private ShopEndpoints.Order paidOrder(Store.User user, String title, int state) {
        ShopEndpoints.Order order = new ShopEndpoints.Order();
        order.orderId = server.store.nextId();
        order.orderNum = "2026120100000" + order.orderId;
        order.userId = user.id;
        order.orderState = state;
        order.goodTitle = title;
        order.goodPic = "";
        order.geName = "黑色";
        order.goodCount = 1;
        order.goodPrice = 129f;
        order.createTime = Store.now();
        order.goodaddress = server.addresses.addresses.get(0);
        server.shop.orders.add(order);
        return order;
    }

    @Test
    public void myOrdersListByStateAndAShippedOneIsConfirmedReceived() {
        Store.User user = buyer();
        // Orders in states 1 and 2 show on the first tab, and the state-0 order does not.
        paidOrder(user, "快充充电器", 1);
        ShopEndpoints.Order shipped = paidOrder(user, "蓝牙耳机", 2);
        shipped.wuliuCompany = "顺丰速运";
        shipped.wuliuNum = "SF1234567890";
        paidOrder(user, "未付款的砧板", 0);

        MineOrderActivity mine = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        View list = mine.findViewById(R.id.swipe_target);
        await(() -> shows(list, "快充充电器") && shows(list, "蓝牙耳机"));
        assertFalse(shows(list, "未付款的砧板"));
        ((TabLayout) mine.findViewById(R.id.tab)).getTabAt(2).select();
        await(() -> !shows(list, "快充充电器"));
        assertTrue(shows(list, "待收货"));

        // The shipped order's detail shows its carrier, its tracking number and the ll_state bar.
        // Confirming receipt through the dialog sets orderState to 3 and hides that bar.
        tap(list, "蓝牙耳机");
        OrderDetailActivity detail = next(mine, OrderDetailActivity.class);
        await(() -> shows(detail.findViewById(R.id.ll_wuliu), "SF1234567890"));
        assertTrue(shows(detail.findViewById(R.id.ll_wuliu), "顺丰速运"));
        assertTrue(detail.findViewById(R.id.ll_state).isShown());
        click(detail.findViewById(R.id.tv_shouhuo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(() -> shipped.orderState == 3 && !detail.findViewById(R.id.ll_state).isShown());
        // Once the request has been answered, tab 3 lists the order as 已完成.
        await(ServerTest::answered);
        ((TabLayout) mine.findViewById(R.id.tab)).getTabAt(3).select();
        await(() -> shows(list, "蓝牙耳机") && shows(list, "已完成"));
    }

    @Test
    public void aRefusedConfirmOfReceiptLeavesTheOrderAwaitingIt() {
        ShopEndpoints.Order shipped = paidOrder(buyer(), "蓝牙耳机", 2);
        // makesureOrder refuses the confirmation. The server's message shows as a toast, and
        // ll_state stays visible, so the order still awaits receipt.
        server.serve("makesureOrder", call -> {
            throw new StandInServer.Refusal(StandInServer.REFUSED, "确认收货失败");
        });
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", shipped.orderId)).setup().get();
        await(() -> detail.findViewById(R.id.ll_state).isShown());
        click(detail.findViewById(R.id.tv_shouhuo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(() -> "确认收货失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.findViewById(R.id.ll_state).isShown());
    }

    @Test
    public void myOrdersThatCameBackRefusedOrEmptyLoadNoMorePages() {
        buyer();
        // myOrderList refuses the first page, and the server's message shows as a toast. A
        // load-more then ends at once with the no-more-data toast, which the test checks without
        // waiting.
        server.serve("myOrderList", call -> {
            throw new StandInServer.Refusal(StandInServer.REFUSED, "服务器繁忙");
        });
        MineOrderActivity mine = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        await(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        ((SwipeToLoadLayout) mine.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // With null as the answer, switching to another tab loads again and shows the empty image.
        server.serve("myOrderList", call -> null);
        ((TabLayout) mine.findViewById(R.id.tab)).getTabAt(1).select();
        await(() -> mine.findViewById(R.id.im_empty).isShown());
    }

    @Test
    public void anExpiredLoginOpensTheLoginScreen() {
        // Changing the record's token after login means the token the app holds no longer matches
        // it. The order list's request is then expected to start LoginActivity.
        logIn("13800000004", "secret4", "小李").token = "expired";
        MineOrderActivity mine = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        await(() -> shadowOf(mine).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
