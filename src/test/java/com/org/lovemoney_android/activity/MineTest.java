/*
 * Checks the mine tab of the main screen and the screens it leads to against the test server: the
 * entries, team list, invitation, messages, feedback and expired login. main() grants location
 * permission before building MainActivity. mine() switches to the fourth tab, runs the main looper
 * so the fragment becomes attached, and returns the MineFragment's view. next() reads only the
 * class name of the last started activity, so a test can check where a click leads without
 * starting that screen.
 */
package com.org.lovemoney_android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.fragment.MineFragment;
import com.org.lovemoney_android.utils.AppConfig;
import com.org.lovemoney_android.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends ServerTest {

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static ActivityController<MainActivity> main() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static View mine(MainActivity main) {
        main.findViewById(R.id.tab4).performClick();
        // Without idling, the tab switch may not yet have added the fragment that the loop below
        // looks for.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return fragment.getView();
        }
        // Reached when no attached fragment is a MineFragment after the tab switch.
        throw new AssertionError("no mine page");
    }

    @Test
    public void theMinePageOffersLoginLoggedOutAndLoggedInShowsTheProfileAndOpensEachEntry() {
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        View page = mine(main);
        // While logged out, the first entry sends the user to login, and the VIP purchase button
        // stays hidden.
        page.findViewById(R.id.rl_fabu).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        assertFalse(page.findViewById(R.id.iv_buy_vip).isShown());

        logIn("13800000011", "secret1", "小红");
        // Pausing and resuming make the page reread the login state that logIn set. The buy-VIP
        // button appears once the profile loads, while the VIP badge stays hidden for this new
        // user.
        controller.pause().resume();
        await(() -> page.findViewById(R.id.iv_buy_vip).isShown());
        assertTrue(shows(page, "小红"));
        assertFalse(page.findViewById(R.id.iv_vip).isShown());
        // entries and screens are paired by index: each entry's click must start the screen at the
        // same position. The looper is idled after each click so that posted work runs before the
        // check.
        int[] entries = {R.id.rl_fabu, R.id.rl_ren_wu, R.id.tv_order, R.id.tv_shezhi, R.id.tv_qiaobo, R.id.iv_buy_vip,
                R.id.tv_tuandui, R.id.tv_xioaxi, R.id.tv_fankui};
        Class<?>[] screens = {MyIssueActivity.class, MyTaskActivity.class, MineOrderActivity.class,
                MySettingActivity.class, MyPurseActivity.class, VIPActivity.class, MyTuanDuiActivity.class,
                MessageActivitty.class, FanKuiActivity.class};
        for (int i = 0; i < entries.length; i++) {
            page.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), next(main));
        }
    }

    @Test
    public void myTeamListsMyInviteesAndTheirInviteesWithWhatTheyEarned() {
        Store.User me = logIn("13800000012", "secret2", "队长");
        Store.User friend = server.store.addUser("13900000001", "pw", "一级好友");
        // parentId holds the inviter's id as a string. friend is therefore my first-level invitee,
        // and the second user is friend's invitee, two levels below me.
        friend.parentId = String.valueOf(me.id);
        server.store.addUser("13900000002", "pw", "二级好友").parentId = String.valueOf(friend.id);
        // friend's earning of 3.5 appears beside them on the first tab.
        server.mine.earn(friend, 3.5f, "转发任务");

        MyTuanDuiActivity team = Robolectric.buildActivity(MyTuanDuiActivity.class).setup().get();
        View screen = team.getWindow().getDecorView();
        await(() -> shows(screen, "一级好友") && shows(screen, "3.5"));
        assertFalse(shows(screen, "二级好友"));
        // Tab 1 lists only second-level invitees. Tab 2 lists nobody and shows the empty image.
        team.<TabLayout>findViewById(R.id.tab).getTabAt(1).select();
        await(() -> shows(screen, "二级好友") && !shows(screen, "一级好友"));
        team.<TabLayout>findViewById(R.id.tab).getTabAt(2).select();
        await(() -> team.findViewById(R.id.im_empty).isShown());
    }

    @Test
    public void theInviteScreenShowsMyCodeAndLinkAndSharesThemToWeChat() {
        Store.User me = logIn("13800000013", "secret3", "小刚");
        MainActivity main = main().get();
        mine(main).findViewById(R.id.tv_yaoqing).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(YaoQingActivity2.class.getName(), intent.getComponent().getClassName());

        YaoQingActivity2 invite = Robolectric.buildActivity(YaoQingActivity2.class, intent).setup().get();
        View screen = invite.getWindow().getDecorView();
        assertTrue(shows(screen, me.invit));
        // The invitation link must show with my code appended after &invite=.
        assertTrue(shows(screen, AppConfig.INVITATION_URL + "&invite=" + me.invit));
        invite.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.rb1).performClick();
        assertFalse(share.isShowing());
        assertTrue(PrefsHelper.getInstance(invite).getBoolean("WX_SHARE", false));
    }

    @Test
    public void messagesComeNewestFirstAPageAtATime() {
        Store.User me = logIn("13800000014", "secret4", "小丽");
        // Twelve messages go to me and one to another user. The first page holds ten, newest
        // first, so task 12 shows; the next load brings the total to twelve, and a third load
        // finds nothing left. The other user's message is never counted.
        for (int i = 1; i <= 12; i++) server.mine.message(me, "审核通过", "获得佣金 1.5 元", "转发任务" + i);
        server.mine.message(server.store.addUser("13900000003", "pw", "别人"), "审核通过", "", "别人的任务");

        MessageActivitty messages = Robolectric.buildActivity(MessageActivitty.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(shows(list, "转发任务12"));
        messages.onLoadMore();
        await(() -> list.getAdapter().getItemCount() == 12);
        messages.onLoadMore();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // A refused message list shows the server's message, and loading more afterwards still
        // reports that there is no more data.
        server.serve("getMessageList", call -> { throw new StandInServer.Refusal(500, "服务器繁忙"); });
        MessageActivitty refused = Robolectric.buildActivity(MessageActivitty.class).setup().get();
        await(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        refused.onLoadMore();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsKeptByTheServerAndAnEmptyTextIsRefusedOnTheScreen() {
        Store.User me = logIn("13800000015", "secret5", "小军");
        FanKuiActivity feedback = Robolectric.buildActivity(FanKuiActivity.class).setup().get();
        // An empty text is refused on the screen with a toast, and nothing reaches the server. The
        // looper is idled so that the toast is posted.
        feedback.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您对我们的意见和建议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.mine.feedback.isEmpty());

        // The text contains & and = so that the check shows it reaches the server unchanged.
        feedback.<EditText>findViewById(R.id.et_content).setText("希望增加更多任务&奖励=100%");
        feedback.findViewById(R.id.tv_login).performClick();
        await(feedback::isFinishing);
        assertEquals("希望增加更多任务&奖励=100%", server.mine.feedback.get(0).content);
        assertEquals(me.id, server.mine.feedback.get(0).userId);
    }

    @Test
    public void anExpiredTokenOnAMinePageScreenLeadsToTheLoginScreen() {
        logIn("13800000016", "secret6", "小东");
        // The server does not know this token. The screen must then finish, start the login screen
        // and clear LOGIN_STATE.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString("USER_TOKEN", "expired");
        MessageActivitty messages = Robolectric.buildActivity(MessageActivitty.class).setup().get();
        await(messages::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(messages));
        assertFalse(PrefsHelper.getInstance(messages).getBoolean("LOGIN_STATE", false));
    }
}
