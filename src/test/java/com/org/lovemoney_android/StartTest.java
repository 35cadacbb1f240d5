/*
 * Walks the app from the launcher screen to MainActivity for a logged-in VIP user and checks that
 * each of the five tabs shows data from the test server. The test seeds a user, a paid task and an
 * article, then clicks the tabs in order. After each click it waits for that tab's fragment to
 * show the expected text.
 */
package com.org.lovemoney_android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.org.lovemoney_android.activity.MainActivity;
import com.org.lovemoney_android.activity.SplashActivity;
import com.org.lovemoney_android.fragment.FirstPagerFragment1;
import com.org.lovemoney_android.fragment.FragmentCommunity;
import com.org.lovemoney_android.fragment.IssueFragment;
import com.org.lovemoney_android.fragment.MineFragment;
import com.org.lovemoney_android.fragment.ShopStoreFragmeng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.CommunityEndpoints;
import server.Store;
import server.TaskEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ServerTest {

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment of the given type; that view is null if the
            // fragment has not created one yet.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void theLauncherEndsOnTheMainScreenWhoseTabsShowTheServersData() {
        Store.User user = logIn("13800000001", "secret1", "小明");
        // The Mine tab is checked at the end for the VIP icon and this end date.
        user.vipFlag = 1;
        user.vipEndDate = "2027-12-31";
        TaskEndpoints.Task task = new TaskEndpoints.Task();
        task.id = server.store.nextId();
        // The task and the article are both tied to this user by id.
        task.userId = user.id;
        task.taskName = "转发新店开业";
        task.taskCount = 5;
        task.taskRealMoney = 1.5f;
        task.paid = true;
        server.tasks.tasks.add(task);
        CommunityEndpoints.Article article = new CommunityEndpoints.Article();
        article.articleId = server.store.nextId();
        article.userId = user.id;
        article.content = "今天领了三个任务";
        server.community.articles.add(article);
        // Granted beforehand, so the app finds the location permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 3 seconds, running whatever was scheduled within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Started with the splash screen's intent, as Android would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The store tab shows first; its text is not added by this test.
        await(() -> shows(page(main, ShopStoreFragmeng.class), "抽纸 10 包"));
        // performClick is used here rather than click, because await idles the looper itself.
        main.findViewById(R.id.tab1).performClick();
        await(() -> shows(page(main, FirstPagerFragment1.class), "转发新店开业"));
        main.findViewById(R.id.tab2).performClick();
        await(() -> page(main, IssueFragment.class).findViewById(R.id.tv_issue).isShown());
        main.findViewById(R.id.tab3).performClick();
        await(() -> shows(page(main, FragmentCommunity.class), "今天领了三个任务"));
        main.findViewById(R.id.tab4).performClick();
        await(() -> page(main, MineFragment.class).findViewById(R.id.iv_vip).isShown()
                && shows(page(main, MineFragment.class), "2027-12-31"));
    }
}
