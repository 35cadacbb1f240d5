/*
 * Drives the wallet screens end to end under Robolectric against the test server from ServerTest,
 * which covers buying VIP, the purse's two pots and their paged lists, withdrawals, and refusals
 * both on the screen and from the server. Each test sets the user, balances and invitees in the
 * server store before building any activity, so the screens load that state when they start.
 * Robolectric never launches activities by itself, so each test takes an intent one screen starts
 * and builds the next screen from it. Payment replies are fed in by building WXPayEntryActivity
 * directly.
 */
package com.org.lovemoney_android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.fragment.PurseFragment;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MineEndpoints;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends ServerTest {

    /**
     * The decor view covers the whole window, so shows() can search every view on the screen.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A logged-in user with a bound Alipay account, as LoginActivity leaves one; a VIP if asked. */
    private Store.User user(String phone, boolean vip) {
        Store.User user = logIn(phone, "secret", "钱包用户");
        // The Alipay id goes into both the store user and ALI_ID in the prefs, so the screen's
        // bound-account check and the server's check agree.
        user.aliPayUserId = "2088000000000001";
        user.vipFlag = vip ? 1 : 0;
        // The prefs are written before any test builds an activity, so screens that read ALI_ID or
        // VIPFLAG see these values.
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("ALI_ID", user.aliPayUserId);
        prefs.putInt("VIPFLAG", user.vipFlag);
        return user;
    }

    private void invite(Store.User user, String phone) {
        // An invitee is a new store user whose parentId is the inviter's id as a string. In the
        // quota test, two invitees make the screen show a quota of 40.0.
        server.store.addUser(phone, "pw", "好友" + phone).parentId = String.valueOf(user.id);
    }

    /**
     * Builds the withdraw screen straight from an intent and skips the purse. The sumMoney extra
     * of 30 is the amount the screen treats as withdrawable, so "31" fails its check even when the
     * store balance is lower.
     */
    private WithdrawActivity withdraw(String amount, int way) {
        Intent intent = new Intent().putExtra("sumMoney", 30f).putExtra("moneyType", 1);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        withdraw.<EditText>findViewById(R.id.et_money).setText(amount);
        // way is the view id of the payment choice to click (cb_ali_pay or cb_wei_xin_pay).
        // tv_login is the submit button.
        click(withdraw.findViewById(way));
        click(withdraw.findViewById(R.id.tv_login));
        return withdraw;
    }

    @Test
    public void buyingVipThroughAlipayOrWeChatLeavesTheOrderUnpaidUntilWeChatReportsThePayment() {
        Store.User user = user("13800000021", false);
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        // The tier list comes from the server, so the test waits for the quarterly tier and its
        // price before clicking.
        await(() -> shows(screen(vip), "季卡VIP") && shows(screen(vip), "￥80.0"));
        // The second tier is chosen here, so both orders carry vipId 2 and the pay screen shows
        // 80.0.
        click(vip.findViewById(R.id.ll_vip2));
        click(vip.findViewById(R.id.bt_pay));
        Intent intent = shadowOf(vip).getNextStartedActivity();
        PayVIPActivity pay = Robolectric.buildActivity(PayVIPActivity.class, intent).setup().get();
        assertTrue(shows(screen(pay), "80.0"));

        // The Alipay stub always reports a cancel, so this attempt ends with one toast and leaves
        // the order unpaid.
        click(pay.findViewById(R.id.cb_ali_pay));
        click(pay.findViewById(R.id.tv_login));
        await(() -> ShadowToast.shownToastCount() == 1);
        click(pay.findViewById(R.id.cb_wei_xin_pay));
        click(pay.findViewById(R.id.tv_login));
        // Each method leaves its own order. selectLimit becomes 1 on the VIP WeChat path; the task
        // payment in IssueTest leaves 0.
        await(() -> server.mine.vipOrders.size() == 2 && MyApp.selectLimit == 1);
        assertEquals(2, server.mine.vipOrders.get(0).vipId);
        assertEquals(2, server.mine.vipOrders.get(0).payType);
        assertEquals(1, server.mine.vipOrders.get(1).payType);
        // An entry screen started without a WeChat reply must change nothing: both screens stay
        // open and VIPFLAG stays 0.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        assertFalse(pay.isFinishing() || vip.isFinishing());
        assertEquals(0, user.vipFlag);
        assertEquals(0, PrefsHelper.getInstance(pay).getInt("VIPFLAG", 0));

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A reply with ERR_OK, wrapped in an intent from SettingsTest.fromWeChat, closes the pay
        // and tier screens and sets VIPFLAG to 1 in the prefs.
        Robolectric.buildActivity(WXPayEntryActivity.class, SettingsTest.fromWeChat(paid)).setup();
        assertTrue(pay.isFinishing() && vip.isFinishing());
        assertEquals(1, PrefsHelper.getInstance(pay).getInt("VIPFLAG", 0));
    }

    @Test
    public void theWalletShowsBothPotsAndPagesTheirEarningsAndWithdrawals() {
        Store.User user = user("13800000022", true);
        // Twelve earnings of 1.5 make 18.0. With the 6.0 of cash back, the purse total is 24.0,
        // and the screen shows all three figures.
        for (int i = 1; i <= 12; i++) server.mine.earn(user, 1.5f, "转发任务" + i);
        server.mine.earnCash(user, 6f, "商城返现");

        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        await(() -> shows(screen(purse), "24.0") && shows(screen(purse), "18.0") && shows(screen(purse), "6.0"));
        // The first fragment holds the list, which shows the earnings pot first.
        PurseFragment earnings = (PurseFragment) purse.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = earnings.getView().findViewById(R.id.swipe_target);
        // The first page holds 10 rows, and the newest earning, number 12, is among them.
        // onLoadMore brings the remaining 2.
        await(() -> list.getAdapter().getItemCount() == 10 && shows(list, "转发任务12"));
        earnings.onLoadMore();
        await(() -> list.getAdapter().getItemCount() == 12);

        // ll_fanxian switches the same list to the cash pot, which holds one entry.
        click(purse.findViewById(R.id.ll_fanxian));
        await(() -> list.getAdapter().getItemCount() == 1 && shows(list, "商城返现"));

        // The fragment is detached before ll_purse is clicked and reattached only after the server
        // has answered. The reply therefore arrives while the list has no view, and the rebuilt
        // view must still load the first page of 10.
        purse.getSupportFragmentManager().beginTransaction().detach(earnings).commitNow();
        click(purse.findViewById(R.id.ll_purse));
        await(ServerTest::answered);
        purse.getSupportFragmentManager().beginTransaction().attach(earnings).commitNow();
        RecyclerView again = earnings.getView().findViewById(R.id.swipe_target);
        await(() -> again.getAdapter().getItemCount() == 10 && shows(again, "转发任务12"));
    }

    @Test
    public void aVipWithdrawsFromTheBalanceWithinTheQuotaTheirInviteesGive() {
        Store.User user = user("13800000023", true);
        invite(user, "13900000021");
        invite(user, "13900000022");
        // A balance of 30 with a quota of 40, so a withdrawal of 25 fits under both limits.
        server.mine.earn(user, 30f, "转发任务");
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        await(() -> shows(screen(purse), "30.0"));
        click(purse.findViewById(R.id.rl_tixian));
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                shadowOf(purse).getNextStartedActivity()).setup().get();
        await(() -> shows(screen(withdraw), "当前可提现额度为40.0元"));

        withdraw.<EditText>findViewById(R.id.et_money).setText("25");
        click(withdraw.findViewById(R.id.cb_ali_pay));
        click(withdraw.findViewById(R.id.tv_login));
        await(withdraw::isFinishing);
        assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
        // 30 − 25 leaves 5. The purse then shows 5.0 without being rebuilt.
        assertEquals(5f, user.balance, 0.001f);
        await(() -> shows(screen(purse), "5.0"));
        // The second record, after the earning, is the withdrawal with its method's text and its
        // amount.
        MineEndpoints.Record record = server.mine.records.get(1);
        assertTrue(record.withdrawal && "支付宝提现".equals(record.text) && record.amount == 25f);
    }

    @Test
    public void theScreenStopsAnEmptyOrTooLargeAmountAndAnUnboundAccount() {
        // No earnings are stored. Every check below runs on the screen against the sumMoney extra
        // of 30, and none reaches the server.
        user("13800000024", true);
        withdraw("", R.id.cb_ali_pay);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // "." counts as no amount, just like an empty field.
        withdraw(".", R.id.cb_ali_pay);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        withdraw("0.05", R.id.cb_ali_pay);
        assertEquals("提现金额不能小于0.1元", ShadowToast.getTextOfLatestToast());
        withdraw("31", R.id.cb_ali_pay);
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        // user() binds only Alipay, so choosing WeChat is refused.
        withdraw("10", R.id.cb_wei_xin_pay);
        assertEquals("请设置界面绑定微信", ShadowToast.getTextOfLatestToast());
        assertTrue(server.mine.records.isEmpty());
    }

    @Test
    public void theServerAsksForVipAndOverTheQuotaShowsTheFailScreenWithTheQuotaAndTheInvitation() {
        Store.User user = user("13800000025", false);
        server.mine.earn(user, 30f, "转发任务");
        WithdrawActivity withdraw = withdraw("10", R.id.cb_ali_pay);
        // The server refuses a non-VIP. The dialog's confirm button leads to the VIP screen.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(VIPActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        // The user becomes a VIP only in the store. The prefs still hold VIPFLAG 0, so the
        // withdrawals below are judged by the server.
        user.vipFlag = 1;
        invite(user, "13900000023");
        withdraw("15", R.id.cb_ali_pay);
        // The first withdrawal of 15 passes and leaves 15.
        await(() -> user.balance == 15f);
        withdraw = withdraw("10", R.id.cb_ali_pay);
        // withdraw has been reassigned, so the lambda needs an effectively final copy.
        WithdrawActivity refused = withdraw;
        // peek waits for the fail screen to start without taking its intent, which is read again
        // at the next step.
        await(() -> shadowOf(refused).peekNextStartedActivity() != null);
        // The refused withdrawal of 10 leaves the balance at 15, and the server pushes a "提现未通过"
        // message.
        assertEquals(30f - 15f, user.balance, 0.001f);
        assertEquals("提现未通过", server.mine.messages.get(server.mine.messages.size() - 1).pushTitle);

        WithdrawFailActivity fail = Robolectric.buildActivity(WithdrawFailActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        // The fail screen's two buttons open the invitation screen and the quota list. The quota
        // list shows the amounts and the Alipay withdrawal.
        click(fail.findViewById(R.id.tv_yaoqing));
        assertEquals(YaoQingActivity2.class.getName(), shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
        click(fail.findViewById(R.id.tv_edu));
        VipWithdrawMoneyList quota = Robolectric.buildActivity(VipWithdrawMoneyList.class,
                shadowOf(fail).getNextStartedActivity()).setup().get();
        await(() -> shows(screen(quota), "30.0") && shows(screen(quota), "5.0") && shows(screen(quota), "支付宝提现"));
    }
}
