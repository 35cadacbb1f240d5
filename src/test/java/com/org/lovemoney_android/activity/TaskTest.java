package com.org.lovemoney_android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.fragment.FirstPagerFragment1;
import com.org.lovemoney_android.utils.AppConfig;
import com.org.lovemoney_android.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;
import server.Store;
import server.TaskEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskTest extends ServerTest {

    /**
     * Adds a paid task for the given publisher directly to the server's list, with a fresh id from
     * the store. Every task pays a taker 1.5 (taskRealMoney), which is the balance the commission
     * test expects. The title is the name plus "的推广", which is the text the tests later look for
     * in the shared page.
     */
    private TaskEndpoints.Task publish(Store.User publisher, String name, int count, int reads) {
        TaskEndpoints.Task task = new TaskEndpoints.Task();
        task.id = server.store.nextId();
        task.userId = publisher.id;
        task.taskName = name;
        task.title = name + "的推广";
        task.taskCount = count;
        task.taskReadCount = reads;
        task.tastMoney = 2f;
        task.taskRealMoney = 1.5f;
        task.paid = true;
        server.tasks.tasks.add(task);
        return task;
    }

    /**
     * Takes the next activity intent the application started, checks it targets the given class,
     * and builds that activity from the same intent so its extras carry over. Each call consumes
     * one started intent, so calls have to follow the order in which the clicks started
     * activities.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens a task's detail screen with the given type extra and returns it only once the title
     * shows the task's name, so callers get a screen already filled from the server.
     */
    private static TaskDetailActivity detail(TaskEndpoints.Task task, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("taskId", task.id).putExtra("type", type);
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        await(() -> shows(activity.tvTaskTitle, task.taskName));
        return activity;
    }

    /** The home page's task list (under its header) once it shows this many tasks. */
    private static RecyclerView homeList(int tasks) {
        // The location permission is granted before MainActivity is set up, so it is already held
        // when the home screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab1));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof FirstPagerFragment1)) continue;
            RecyclerView list = fragment.getView().findViewById(R.id.swipe_target);
            // The header takes position 0, so the adapter counts one more item than tasks; with 10
            // tasks the wait is for 11 items.
            await(() -> list.getAdapter().getItemCount() == tasks + 1);
            return list;
        }
        // Reached only when none of MainActivity's fragments is a FirstPagerFragment1.
        throw new AssertionError("no home page");
    }

    private static View row(RecyclerView list, int position) {
        // The list has to be measured and laid out at a screen size before it creates view
        // holders; without this findViewHolderForAdapterPosition has nothing to return. Only rows
        // that fit in the 1080x1920 area can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What a friend sees opening the link the taker shared. */
    private static String openShared(String url) throws IOException {
        // Reads the whole response body as UTF-8, the way a browser opening the link would fetch
        // it.
        try (InputStream in = new URL(OkGo.resolve(url)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String webData(WebView web) {
        // Returns the HTML most recently handed to the WebView through loadDataWithBaseURL.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theHomePageListsTasksPageByPageAndOpensBannersNoticesAndTasks() {
        // Eleven tasks are published; the first page shows ten of them, the header making eleven
        // items.
        Store.User user = logIn("13800000001", "secret1", "小明");
        TaskEndpoints.Task first = publish(user, "任务1", 5, 2);
        for (int i = 2; i <= 11; i++) publish(user, "任务" + i, 5, 2);
        RecyclerView list = homeList(10);
        ((SwipeToLoadLayout) list.getParent()).setLoadingMore(true);
        // Loading more brings the eleventh task, so the count becomes 12: header plus 11 tasks,
        // with the last task at position 11.
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("任务11", text(row(list, 11), R.id.tv_title));
        // Row 1 is the first task; "5/5" means all 5 places are still free because nobody has
        // taken it.
        assertEquals("5/5", text(row(list, 1), R.id.tv_shengyu));

        click(row(list, 1));
        TaskDetailActivity detail = next(TaskDetailActivity.class);
        assertEquals(first.id, detail.getIntent().getIntExtra("taskId", 0));
        await(() -> shows(detail.tvTaskTitle, "任务1"));

        click(list.findViewById(R.id.iv_tongzhi));
        next(NoticeActivitty.class);

        // The banner pages live in the ViewPager that is the RollPagerView's first child, and they
        // appear only after the banners arrive.
        ViewPager banners = (ViewPager) ((RollPagerView) list.findViewById(R.id.roll_pager)).getChildAt(0);
        await(() -> banners.getChildCount() > 0);
        click(banners.getChildAt(0));
        WebViewActivity web = next(WebViewActivity.class);
        assertTrue(webData(web.findViewById(R.id.web)).contains("任务，"));
    }

    @Test
    public void takingATaskAndClaimingItsCommissionOnceTheSharedPageIsRead() throws IOException {
        Store.User publisher = server.store.addUser("13800000002", "secret2", "老王");
        TaskEndpoints.Task task = publish(publisher, "转发新店开业", 2, 2);
        Store.User user = logIn("13800000001", "secret1", "小明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("taskId", task.id).putExtra("type", 30);
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup();
        TaskDetailActivity detail = controller.get();
        // Waiting on both the publisher's name and the remaining count shows the detail has loaded
        // before the button is pressed.
        await(() -> shows(detail.tvUserName, "老王") && shows(detail.tvShengyu, "2/2"));

        click(detail.tvState);
        // Taking the task is confirmed on the server side first: the taker appears in receivers.
        await(() -> task.receivers.containsKey(user.id));
        await(() -> detail.rlTopBar.isShown());
        assertFalse(detail.tvState.isEnabled());
        // Pausing and resuming reloads the detail, which now counts one place taken: 1 of 2 left,
        // with the button still disabled.
        controller.pause().resume();
        await(() -> shows(detail.tvShengyu, "1/2") && !detail.tvState.isEnabled());

        // The state parameter pairs task id and taker id as taskId_userId, the same form the
        // promotion page URL uses.
        String shared = AppConfig.INVITATION_URL + "&state=" + task.id + "_" + user.id;
        assertTrue(openShared(shared).contains("转发新店开业的推广"));
        // Three opens are made but the expected read count is 2, the task's taskReadCount.
        openShared(shared);
        openShared(shared);
        assertEquals(2, (int) task.receivers.get(user.id));

        // Reopened with type 11, the button is enabled and claims the commission, crediting the
        // 1.5 taskRealMoney to the taker's balance.
        TaskDetailActivity done = detail(task, 11);
        assertTrue(done.tvState.isEnabled());
        click(done.tvState);
        await(() -> shows(done.tvState, "佣金已存至钱包"));
        assertEquals(1.5f, user.balance, 0.001f);
    }

    @Test
    public void theHomePageLeftWhileItsTasksLoadTakesTheirLateAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first load has to be answered before a refresh is started, so the refresh is the
        // request still pending at destroy.
        await(ServerTest::answered);
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FirstPagerFragment1) {
                ((SwipeToLoadLayout) fragment.getView().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
            }
        }
        main.destroy(); // before the reloaded list comes
        // The test passes if the late answer arrives after destroy without the destroyed home page
        // failing on it.
        await(ServerTest::answered);
    }

    @Test
    public void aUserNotLoggedInIsSentToLogInAndTakesNothing() {
        Store.User publisher = server.store.addUser("13800000002", "secret2", "老王");
        TaskEndpoints.Task task = publish(publisher, "转发新店开业", 2, 2);
        // With no one logged in, opening a home row sends the user to LoginActivity instead of the
        // detail, and the server records no taker.
        click(row(homeList(1), 1));
        next(LoginActivity.class);
        assertTrue(task.receivers.isEmpty());
    }

    @Test
    public void aTaskTakenUpMeanwhileIsRefusedWithTheServersMessage() {
        Store.User publisher = server.store.addUser("13800000002", "secret2", "老王");
        TaskEndpoints.Task task = publish(publisher, "转发新店开业", 1, 2);
        logIn("13800000001", "secret1", "小明");
        TaskDetailActivity detail = detail(task, 30);
        // Another user fills the task's only place after the detail has loaded, so the server
        // refuses the click that follows.
        task.receivers.put(publisher.id, 0);
        click(detail.tvState);
        await(() -> "任务已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, task.receivers.size());
        // After the refusal the receivers map still holds only the other user, and the top bar
        // that follows a successful take stays hidden.
        assertFalse(detail.rlTopBar.isShown());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheTakerToLogIn() {
        Store.User publisher = server.store.addUser("13800000002", "secret2", "老王");
        TaskEndpoints.Task task = publish(publisher, "转发新店开业", 2, 2);
        Store.User user = logIn("13800000001", "secret1", "小明");
        TaskDetailActivity detail = detail(task, 30);
        // A new token is issued after the app logged in, so the click carries the token the app
        // stored earlier.
        server.store.newToken(user);
        click(detail.tvState);
        await(() -> detail.isFinishing());
        next(LoginActivity.class);
        assertTrue(task.receivers.isEmpty());
        // Besides finishing the detail and opening the login screen, the app clears its stored
        // login state.
        assertFalse(PrefsHelper.getInstance(detail).getBoolean("LOGIN_STATE", false));
    }

    @Test
    public void thePublisherSeesWhoTookTheTaskAndTheirReads() {
        Store.User user = logIn("13800000001", "secret1", "小明");
        TaskEndpoints.Task task = publish(user, "转发新店开业", 3, 2);
        Store.User taker = server.store.addUser("13800000002", "secret2", "小红");
        task.receivers.put(taker.id, 1);
        task.receivers.put(server.store.addUser("13800000003", "secret3", "小刚").id, 2);
        // The publisher's own detail is opened with type 21; its button leads to the takers'
        // progress list.
        click(detail(task, 21).tvState);
        TaskProgressActivity progress = next(TaskProgressActivity.class);
        RecyclerView list = progress.findViewById(R.id.swipe_target);
        // Two takers plus a summary row at position 0 give 3 items.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("小红", text(row(list, 1), R.id.tv_user_name));
        assertEquals("1/2", text(row(list, 1), R.id.tv_progress));
        // The summary adds up reads against the total: 1 + 2 = 3 reads out of 3 places times 2
        // reads each = 6.
        assertEquals("3/6", text(row(list, 0), R.id.tv_liulan));
    }

    @Test
    public void theTakersListPulledOnAfterItsFirstPageFailedSaysThereIsNoMore() {
        TaskEndpoints.Task task = publish(logIn("13800000001", "secret1", "小明"), "转发新店开业", 3, 2);
        // Every request for the task's takers is refused, so the first page load fails.
        server.serve("getCustomerByTaskId", call -> {
            throw new StandInServer.Refusal(StandInServer.REFUSED, "稍后再试");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskProgressActivity.class).putExtra("taskId", task.id);
        TaskProgressActivity progress = Robolectric.buildActivity(TaskProgressActivity.class, intent).setup().get();
        await(ServerTest::answered);
        // The toast from the failed load is cleared so the assertion below sees only the one from
        // loading more.
        ShadowToast.reset();
        ((SwipeToLoadLayout) progress.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Checked without waiting: once the first page has failed, asking for more is answered on
        // the spot with no request made.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promotingATaskShowsItsPageAndSharesToWeChat() throws IOException {
        Store.User user = logIn("13800000001", "secret1", "小明");
        TaskEndpoints.Task task = publish(server.store.addUser("13800000002", "secret2", "老王"), "转发新店开业", 2, 2);
        task.receivers.put(user.id, 0);
        click(detail(task, 30).findViewById(R.id.tv_check));
        TuiGuangDetailActivity promotion = next(TuiGuangDetailActivity.class);
        String url = shadowOf((WebView) promotion.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url.endsWith("toPromote?state=" + task.id + "_" + user.id));
        assertTrue(openShared(url).contains("转发新店开业的推广"));
        // The read count stays at 0 after this open, unlike the friend's opens in the commission
        // test.
        assertEquals(0, (int) task.receivers.get(user.id));

        click(promotion.findViewById(R.id.title_tv_bar_second));
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        // Choosing the first option in the share dialog closes it and records a WeChat share in
        // the preferences.
        click(share.findViewById(R.id.rb1));
        assertFalse(share.isShowing());
        assertTrue(PrefsHelper.getInstance(promotion).getBoolean("WX_SHARE", false));
    }

    @Test
    public void myTasksAndMyIssuesListTheTasksByTabAndOpenTheirDetail() {
        Store.User user = logIn("13800000001", "secret1", "小明");
        Store.User other = server.store.addUser("13800000002", "secret2", "老王");
        // Both tasks are taken by the user: one with 1 of 3 reads, the other with all 3 reads
        // done.
        TaskEndpoints.Task going = publish(other, "进行中的任务", 2, 3);
        TaskEndpoints.Task read = publish(other, "读满的任务", 2, 3);
        going.receivers.put(user.id, 1);
        read.receivers.put(user.id, 3);
        publish(user, "我发布的任务", 2, 3);
        // The user's second task is left unpaid; the issued-tasks screen lists it on its first
        // tab, while the paid one appears on the second.
        publish(user, "待审核的任务", 2, 3).paid = false;

        MyTaskActivity mine = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        RecyclerView taken = mine.findViewById(R.id.swipe_target);
        await(() -> taken.getAdapter().getItemCount() == 1);
        assertEquals("1/3", text(row(taken, 0), R.id.tv_liulan));
        mine.tab.getTabAt(1).select();
        // The second tab of my tasks lists only the task whose reads are complete.
        await(() -> taken.getAdapter().getItemCount() == 1 && text(row(taken, 0), R.id.tv_title).equals("读满的任务"));
        click(row(taken, 0));
        TaskDetailActivity detail = next(TaskDetailActivity.class);
        // From that list the detail shows 3/3 and an enabled button.
        await(() -> shows(detail.tvSuoxu, "3/3") && detail.tvState.isEnabled());

        MyIssueActivity issued = Robolectric.buildActivity(MyIssueActivity.class).setup().get();
        RecyclerView list = issued.findViewById(R.id.swipe_target);
        await(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_title).equals("待审核的任务"));
        issued.tab.getTabAt(1).select();
        await(() -> text(row(list, 0), R.id.tv_title).equals("我发布的任务"));
        click(row(list, 0));
        TaskDetailActivity own = next(TaskDetailActivity.class);
        // For a task the user published, the detail button offers the task's breakdown instead of
        // taking it.
        await(() -> shows(own.tvState, "查看任务明细"));
    }

    @Test
    public void noticesPageOnAndOpenInTheWebPageAsDoTheSettingsPages() {
        NoticeActivitty notices = Robolectric.buildActivity(NoticeActivitty.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.swipe_target);
        // The first page of notices holds 10 items and loading more adds 2.
        await(() -> list.getAdapter().getItemCount() == 10);
        notices.swipeToLoadLayout.setLoadingMore(true);
        await(() -> list.getAdapter().getItemCount() == 12);
        click(row(list, 1).findViewById(R.id.tv_detail));
        WebViewActivity notice = next(WebViewActivity.class);
        await(() -> shows(notice.tv_notice_title, "提现规则说明"));
        assertTrue(webData(notice.web).contains("提现金额需不少于10元"));

        // Opened with type 1 and no notice, the web screen loads the agreement text instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", 1);
        WebViewActivity agreement = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        await(() -> shadowOf(agreement.web).getLastLoadDataWithBaseURL() != null);
        assertTrue(webData(agreement.web).contains("发布任务前请确认"));
    }
}
