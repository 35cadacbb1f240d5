/*
 * Exercises the community screens against the test server: hot posts, themes, search, post detail,
 * reply threads, publishing and sharing. Tests seed the server's article, comment and like lists
 * directly, drive the UI, and then read those lists back to check what the screens sent. Before
 * each test, me is logged in and a second user is added as author. The static helpers post,
 * comment and like insert records into server.community; open builds an activity or follows the
 * one a screen just launched; screen, row and text read views. noSpinnerLeft is called after
 * requests expected to fail, to confirm that no loading dialog stays up.
 */
package com.org.lovemoney_android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.view.HackyViewPager;
import com.org.lovemoney_android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import server.CommunityEndpoints;
import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen 2000dp tall lets each RecyclerView lay out enough rows for
 * findViewHolderForAdapterPosition to find the rows the tests click.
 */
@Config(qualifiers = "h2000dp")
public class CommunityTest extends ServerTest {

    /**
     * Set before every test. me is the logged-in user, and author owns the posts that me likes,
     * comments on and follows.
     */
    Store.User me;
    Store.User author;

    @Before
    public void users() {
        // logIn logs this user in, while author is only added to the store. Every request the
        // screens make therefore runs as me.
        me = logIn("13800000001", "secret1", "小明");
        author = server.store.addUser("13800000002", "secret2", "老王");
    }

    static CommunityEndpoints.Article post(StandInServer server, Store.User user, int themeId, String content) {
        CommunityEndpoints.Article article = new CommunityEndpoints.Article();
        // Takes the id from server.store.nextId(), the same source the comment helper uses.
        article.articleId = server.store.nextId();
        article.userId = user.id;
        article.themeId = themeId;
        article.content = content;
        server.community.articles.add(article);
        return article;
    }

    static CommunityEndpoints.Comment comment(StandInServer server, Store.User user, int articleId, String content) {
        CommunityEndpoints.Comment comment = new CommunityEndpoints.Comment();
        comment.commentId = server.store.nextId();
        comment.articleId = articleId;
        comment.userId = user.id;
        comment.content = content;
        server.community.comments.add(comment);
        return comment;
    }

    /**
     * A commentId of 0 makes this a like on the article itself, as the likes(..., 0) checks in the
     * tests assume.
     */
    static void like(StandInServer server, Store.User user, int articleId, int commentId) {
        CommunityEndpoints.Like like = new CommunityEndpoints.Like();
        like.userId = user.id;
        like.articleId = articleId;
        like.commentId = commentId;
        server.community.likes.add(like);
    }

    /**
     * The intent may be null for screens that need no extras. setup() takes the activity through
     * create, start and resume.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the intent that the from activity started last and asserts that it targets the
     * expected type before building it. The assertion fails early if a click launched a different
     * screen. Robolectric removes the intent it returns, so each launch can be opened only once.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    static View screen(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static View row(View screen, int position) {
        // Returns null for a position that has not been laid out, which is why the class asks for
        // a tall screen. On the detail and thread screens, the first comment or reply sits at
        // position 1.
        return ((RecyclerView) screen.findViewById(R.id.swipe_target)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types into the bottom send dialog the screen opened and sends. */
    static void send(String text) {
        // The screen's send dialog must be the latest dialog shown, so call this right after the
        // click that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        click(dialog.findViewById(R.id.bt_send));
    }

    /** Waits for every answer, then no loading dialog may be left showing. */
    static void noSpinnerLeft() {
        // Waiting for every answer first means that any loading dialog still showing afterwards
        // was left behind rather than still waiting.
        await(ServerTest::answered);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    long likes(Store.User user, int articleId, int commentId) {
        // Counts matching rows rather than testing whether one exists, so a like stored twice
        // would count as 2.
        return server.community.likes.stream().filter(l -> l.userId == user.id && l.articleId == articleId && l.commentId == commentId).count();
    }

    @Test
    public void theCommunityPageShowsHotPostsLikesThemAndLeadsOn() {
        CommunityEndpoints.Article liked = post(server, author, 1, "大家都点赞的帖子");
        CommunityEndpoints.Article fresh = post(server, author, 1, "刚发的帖子");
        // author likes liked but not fresh, so the hot list puts liked in row 0 even though fresh
        // was posted later.
        like(server, author, liked.articleId, 0);

        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.tab3));
        View community = main.findViewById(R.id.fl_tiezi);
        await(() -> shows(community, "刚发的帖子"));
        assertTrue(shows(row(community, 0), "大家都点赞的帖子"));
        // The like icon toggles. The first tap adds my like on fresh and the count reaches 1, and
        // the second tap removes it so the count returns to 0. The server list is checked after
        // each tap.
        click(row(community, 1).findViewById(R.id.iv_zan));
        await(() -> text(row(community, 1), R.id.tv_zan_count).equals("1"));
        assertEquals(1, likes(me, fresh.articleId, 0));
        click(row(community, 1).findViewById(R.id.iv_zan));
        await(() -> text(row(community, 1), R.id.tv_zan_count).equals("0"));
        assertEquals(0, likes(me, fresh.articleId, 0));

        click(row(community, 0));
        // Tapping row 0 opens the detail screen with that article's id as the articleId extra.
        assertEquals(liked.articleId, open(main, TieZiDetailActivity.class).getIntent().getIntExtra("articleId", 0));
        click(main.findViewById(R.id.tv_theme));
        open(main, MoreThemeActivity.class);
        click(main.findViewById(R.id.tv_message));
        open(main, CommunityMamageiActivity.class);

        // With the server stopped, the like request fails, and the page must still dismiss its
        // loading dialog.
        server.stop();
        click(row(community, 1).findViewById(R.id.iv_zan));
        noSpinnerLeft();
    }

    @Test
    public void anEmptyCommunityPageArrivingAfterTheScreenClosedIsDropped() {
        // The latch holds the hot-article answer on the server side until the main activity is
        // destroyed. The empty page therefore arrives for a screen that no longer exists, and the
        // test passes if handling it throws nothing.
        CountDownLatch held = new CountDownLatch(1);
        server.serve("getHotArticle", call -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return Store.detail(new ArrayList<>());
        });
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.tab3));
        // The activity is destroyed before the latch is released; reversing these two steps would
        // deliver the page to a live screen.
        main.pause().stop().destroy();
        held.countDown();
        await(ServerTest::answered);
    }

    @Test
    public void aThemeShowsItsPostsPageByPageAndTheirLikes() {
        // Ten posts plus tasks give theme 2 eleven posts, one more than a page of ten, so a second
        // page exists. The theme-1 post checks that other themes are filtered out.
        for (int i = 1; i <= 10; i++) post(server, author, 2, "任务心得" + i);
        CommunityEndpoints.Article tasks = post(server, author, 2, "今天的任务做完了");
        post(server, author, 1, "别的主题的帖子");
        MoreThemeActivity themes = open(MoreThemeActivity.class, null);
        await(() -> shows(screen(themes), "任务交流"));
        // Row 1 is the theme with id 2, the theme seeded above.
        click(row(screen(themes), 1));
        // Built through its controller so that the test can pause and resume it later.
        ActivityController<ThemeTieZiActivity> opened = Robolectric.buildActivity(ThemeTieZiActivity.class,
                shadowOf(themes).getNextStartedActivity()).setup();
        View theme = screen(opened.get());
        await(() -> shows(theme, "今天的任务做完了"));
        assertTrue(shows(theme, "任务交流") && !shows(theme, "别的主题的帖子"));
        RecyclerView.Adapter<?> list = ((RecyclerView) theme.findViewById(R.id.swipe_target)).getAdapter();
        // The posts come newest first, so tasks, the last one posted, is on the first page.
        // Loading more then adds the one remaining post, reaching 11.
        opened.get().onLoadMore();
        await(() -> list.getItemCount() == 11);
        // Pausing and resuming reloads from the first page, so the list drops back to 10 items.
        opened.pause().resume();
        await(() -> list.getItemCount() == 10);
        click(row(theme, 0).findViewById(R.id.iv_zan));
        await(() -> text(row(theme, 0), R.id.tv_zan_count).equals("1"));
        assertEquals(1, likes(me, tasks.articleId, 0));
    }

    @Test
    public void searchFindsTheThemesPostsHoldingTheKeyword() {
        CommunityEndpoints.Article red = post(server, author, 1, "领红包攻略");
        CommunityEndpoints.Article cash = post(server, author, 1, "提现到账很快");
        post(server, author, 2, "另一个主题的红包");
        // The search page loads with red liked by me.
        like(server, me, red.articleId, 0);
        ThemeTieZiActivity theme = open(ThemeTieZiActivity.class, new Intent().putExtra("themeId", 1));
        click(theme.findViewById(R.id.tv_search));
        SearchTieZiActivity search = open(theme, SearchTieZiActivity.class);
        await(() -> shows(screen(search), "领红包攻略") && shows(screen(search), "提现到账很快"));
        // After the page has loaded, the server's likes are swapped from red to cash, so the
        // screen's like state is wrong for both rows. One tap tries to like a post the server
        // already counts, and the other tries to unlike a post it does not. Both are refused, the
        // unlike last, as the final toast shows, and no spinner may remain after either.
        server.community.likes.clear();
        like(server, me, cash.articleId, 0);
        for (int i = 0; i < 2; i++) {
            click(row(screen(search), i).findViewById(R.id.iv_zan));
            noSpinnerLeft();
        }
        assertEquals("未点赞", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("红包");
        click(search.findViewById(R.id.tv_search));
        await(() -> !shows(screen(search), "提现到账很快"));
        assertTrue(shows(screen(search), "领红包攻略") && !shows(screen(search), "另一个主题的红包"));
        ((EditText) search.findViewById(R.id.et_search)).setText("没有的词");
        click(search.findViewById(R.id.tv_search));
        await(() -> search.findViewById(R.id.im_empty).isShown());
    }

    @Test
    public void aPublishedPostWithPicturesAndAPlaceShowsInItsThemeAndTheUsersPosts() throws Exception {
        // themeName travels in the intent and becomes the theme already selected on the publish
        // screen.
        Intent intent = new Intent().putExtra("themeId", 3).putExtra("themeName", "生活分享");
        ThemeTieZiActivity theme = open(ThemeTieZiActivity.class, intent);
        click(theme.findViewById(R.id.iv_add));
        PublishTieZiActivity publish = open(theme, PublishTieZiActivity.class);
        assertEquals("生活分享", text(screen(publish), R.id.tv_select));
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末去公园");

        GridView grid = publish.findViewById(R.id.my_gv);
        // Clicking grid item 0 starts the image picker for a result. The test then delivers the
        // result by hand, with request code 1004 and two cache files as the chosen images.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            items.add(new ImageItem());
            items.get(items.size() - 1).path = new File(getApplication().getCacheDir(), name).getPath();
            // The picked files must exist on disk. createNewFile returns false if a file is left
            // over, which fails the test early.
            assertTrue(new File(items.get(items.size() - 1).path).createNewFile());
        }
        shadowOf(publish).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));

        // Location permission and a last known GPS fix are set before the location row is tapped,
        // so the address chooser has a position to search around.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.3975);
        shadowOf((LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(publish.findViewById(R.id.ll_loaction));
        Intent where = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The chooser is built from the intent that publish launched for a result. Its result is
        // then handed back to publish by hand, because Robolectric does not link the two
        // activities.
        SelectAddressActivity standing = open(SelectAddressActivity.class, where);
        await(() -> shows(screen(standing), "天安门广场"));
        click(standing.findViewById(R.id.title_tv_bar_second)); // where the user stands
        shadowOf(publish).receiveResult(where, shadowOf(standing).getResultCode(), shadowOf(standing).getResultIntent());
        // Choosing the title-bar entry returns the city.
        assertEquals("北京市", text(screen(publish), R.id.tv_location));
        // A second chooser opened from the same intent; picking its first listed place returns
        // that place's street instead of the city.
        SelectAddressActivity places = open(SelectAddressActivity.class, where);
        await(() -> shows(screen(places), "天安门广场"));
        click(((RecyclerView) places.findViewById(R.id.rv_address)).findViewHolderForAdapterPosition(0).itemView);
        shadowOf(publish).receiveResult(where, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("东长安街", text(screen(publish), R.id.tv_location));

        click(publish.findViewById(R.id.tv_issue));
        await(publish::isFinishing);
        CommunityEndpoints.Article article = server.community.articles.get(0);
        // One concatenation checks the user, text, theme name and place together.
        assertEquals(me.id + "周末去公园生活分享东长安街", article.userId + article.content + article.themeName + article.address);
        assertEquals(2, article.piclist.size());
        // The new post then appears in its theme, and in my posts tagged with its theme name.
        await(() -> shows(screen(open(ThemeTieZiActivity.class, intent)), "周末去公园"));
        await(() -> shows(screen(open(MyTieZiActivity.class, null)), "#生活分享"));
    }

    @Test
    public void aPostsPageShowsItLikesCommentsAndFollowsItsAuthor() {
        CommunityEndpoints.Article article = post(server, author, 1, "我的赚钱经验");
        // One picture URL gives the detail screen's picture grid a single item.
        article.piclist.add("http://api.example/upload/1.jpg");
        TieZiDetailActivity detail = open(TieZiDetailActivity.class, new Intent().putExtra("articleId", article.articleId));
        View screen = screen(detail);
        await(() -> shows(screen, "我的赚钱经验") && shows(screen, "粉丝：0") && shows(screen, "评论（0）"));
        assertFalse(shows(screen, "评论 ") || shows(screen, "赞 "));

        GridView pictures = detail.findViewById(R.id.gv_pic);
        // Tapping that picture opens the image viewer with exactly one page.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertEquals(1, ((HackyViewPager) open(detail, ShowImgActivity.class).findViewById(R.id.view_pager)).getAdapter().getCount());

        click(detail.findViewById(R.id.ll_zan));
        await(() -> shows(screen, "赞1"));
        assertEquals(1, likes(me, article.articleId, 0));

        // The comment button opens the send dialog that send then fills.
        click(detail.findViewById(R.id.ll_pinglun));
        send("写得好");
        await(() -> shows(screen, "写得好") && shows(screen, "评论（1）"));
        CommunityEndpoints.Comment comment = server.community.comments.get(0);
        assertEquals(me.id, comment.userId);
        // Row 1 is the new comment below the article. Its like toggles on and off like an
        // article's, and the stored like carries the comment's id.
        click(row(screen, 1).findViewById(R.id.iv_zan));
        await(() -> text(row(screen, 1), R.id.tv_zan_count).equals("1"));
        assertEquals(1, likes(me, article.articleId, comment.commentId));
        click(row(screen, 1).findViewById(R.id.iv_zan));
        await(() -> text(row(screen, 1), R.id.tv_zan_count).equals("0"));
        assertEquals(0, likes(me, article.articleId, comment.commentId));

        // Follow toggles too. The fan count goes to 1 with a follow of author recorded, then back
        // to 0 with no follows left.
        click(detail.findViewById(R.id.iv_guanzhu));
        await(() -> shows(screen, "粉丝：1"));
        assertEquals(author.id, server.community.follows.get(0).followedId);
        click(detail.findViewById(R.id.iv_guanzhu));
        await(() -> shows(screen, "粉丝：0"));
        assertTrue(server.community.follows.isEmpty());
    }

    @Test
    public void aCommentsThreadTakesRepliesToTheCommentAndToAReply() {
        CommunityEndpoints.Article article = post(server, author, 1, "求推荐任务");
        // The comment belongs to author, so the thread's direct replies are addressed to author.
        comment(server, author, article.articleId, "我先来");
        TieZiDetailActivity detail = open(TieZiDetailActivity.class, new Intent().putExtra("articleId", article.articleId));
        await(() -> shows(screen(detail), "我先来"));

        // Tapping the comment's reply count opens its reply thread.
        click(row(screen(detail), 1).findViewById(R.id.tv_count));
        HuiFuActivity thread = open(detail, HuiFuActivity.class);
        click(thread.findViewById(R.id.ll_pinglun));
        send("同意");
        await(() -> shows(screen(thread), "同意") && shows(screen(thread), "1条回复"));
        assertEquals(author.id, server.community.replies.get(0).buserId);

        // Replying to reply row 1 addresses my own earlier reply. buserId becomes me.id, and
        // answered holds the text of the reply being answered.
        click(row(screen(thread), 1).findViewById(R.id.tv_huifu));
        send("补充一下");
        await(() -> shows(screen(thread), "补充一下") && shows(screen(thread), "2条回复"));
        CommunityEndpoints.Reply second = server.community.replies.get(1);
        assertEquals(me.id + "同意", second.buserId + second.answered);

        // With the comment gone from the server, both a new reply and a reply to a reply are
        // refused. The last toast carries the comment-missing message.
        server.community.comments.clear();
        click(thread.findViewById(R.id.ll_pinglun));
        send("还有人吗");
        noSpinnerLeft();
        click(row(screen(thread), 1).findViewById(R.id.tv_huifu));
        send("在吗");
        noSpinnerLeft();
        assertEquals("评论不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingAPostGoesToWeChatAndItsAnswerClosesTheEntry() {
        CommunityEndpoints.Article article = post(server, author, 1, "分享给朋友");
        TieZiDetailActivity detail = open(TieZiDetailActivity.class, new Intent().putExtra("articleId", article.articleId));
        click(detail.findViewById(R.id.ll_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // Choosing the first share option closes the dialog and sets WX_SHARE, which the entry
        // activity clears later.
        click(share.findViewById(R.id.rb1));
        assertFalse(share.isShowing());
        PrefsHelper prefs = PrefsHelper.getInstance(detail);
        assertTrue(prefs.getBoolean("WX_SHARE", false));

        // Builds the reply that the entry activity receives: an empty send-message response bundle
        // plus the message extras. The checksum extra comes from the SDK's own helper, computed
        // over the same content and package strings.
        Bundle answer = new Bundle();
        new SendMessageToWX.Resp().toBundle(answer);
        String content = "weixin://sendresp?appid=", wx = "com.tencent.mm";
        Intent intent = new Intent().putExtras(answer).putExtra("wx_token_key", wx + ".openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_appPackage", wx)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, wx));
        // Handling the reply finishes the entry activity and clears WX_SHARE.
        assertTrue(open(WXEntryActivity.class, intent).isFinishing());
        assertFalse(prefs.getBoolean("WX_SHARE", false));
    }

    @Test
    public void whoIsNotLoggedInIsSentToLoginAndAPostNeedsATextAndATheme() {
        CommunityEndpoints.Article article = post(server, author, 1, "公开的帖子");
        // Clearing LOGIN_STATE makes the screens treat the user as logged out, although the server
        // session remains. Reading still works, but like, follow, comment and publish each open
        // the login screen and send nothing.
        PrefsHelper.getInstance(getApplication()).putBoolean("LOGIN_STATE", false);
        ThemeTieZiActivity theme = open(ThemeTieZiActivity.class, new Intent().putExtra("themeId", 1));
        await(() -> shows(screen(theme), "公开的帖子"));
        click(row(screen(theme), 0).findViewById(R.id.iv_zan));
        open(theme, LoginActivity.class);
        TieZiDetailActivity detail = open(TieZiDetailActivity.class, new Intent().putExtra("articleId", article.articleId));
        await(() -> shows(screen(detail), "粉丝：0"));
        for (int id : new int[]{R.id.ll_zan, R.id.iv_guanzhu, R.id.ll_pinglun}) {
            click(detail.findViewById(id));
            open(detail, LoginActivity.class);
        }
        PublishTieZiActivity publish = open(PublishTieZiActivity.class, null);
        // The publish screen's loading dialog must close before publish is tapped.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(publish.findViewById(R.id.tv_issue));
        open(publish, LoginActivity.class);
        assertTrue(server.community.likes.isEmpty() && server.community.follows.isEmpty());

        PrefsHelper.getInstance(getApplication()).putBoolean("LOGIN_STATE", true);
        click(detail.findViewById(R.id.ll_pinglun));
        // An empty comment is not sent, and the dialog stays open.
        send("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && server.community.comments.isEmpty());
        click(publish.findViewById(R.id.tv_issue));
        ((EditText) publish.findViewById(R.id.et_content)).setText("没选主题");
        // With text but no theme, publishing is refused on screen, and only the seeded article
        // remains on the server.
        click(publish.findViewById(R.id.tv_issue));
        assertEquals("请选择一个主题", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.community.articles.size());

        click(publish.findViewById(R.id.ll_theme));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the theme list is theme 2, which the published article records.
        shadowOf(picker).clickOnItem(1);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("任务交流", text(screen(publish), R.id.tv_select));
        click(publish.findViewById(R.id.tv_issue));
        await(publish::isFinishing);
        assertEquals(2, server.community.articles.get(1).themeId);
    }

    @Test
    public void theServersRefusalsAreShownAndChangeNothing() {
        // The post belongs to me, so the server refuses the follow, and both the fan count and the
        // follows list stay unchanged.
        CommunityEndpoints.Article own = post(server, me, 1, "我自己的帖子");
        TieZiDetailActivity detail = open(TieZiDetailActivity.class, new Intent().putExtra("articleId", own.articleId));
        await(() -> shows(screen(detail), "粉丝：0"));
        click(detail.findViewById(R.id.iv_guanzhu));
        await(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(screen(detail), "粉丝：0") && server.community.follows.isEmpty());
        noSpinnerLeft();

        // With the article removed, the like and the comment are refused, and the counts stay at
        // zero.
        server.community.articles.clear();
        click(detail.findViewById(R.id.ll_zan));
        await(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(screen(detail), "赞0") && server.community.likes.isEmpty());
        noSpinnerLeft();
        click(detail.findViewById(R.id.ll_pinglun));
        send("还在吗");
        noSpinnerLeft();
        assertTrue(shows(screen(detail), "评论（0）") && server.community.comments.isEmpty());

        // Every comment-list request is refused. The reopened detail screen therefore has no
        // comment page: loading more only reports that there is no more data, and the comment
        // button opens no dialog.
        server.serve("acticleCommentList", call -> {
            throw new StandInServer.Refusal(StandInServer.REFUSED, "服务器忙");
        });
        TieZiDetailActivity gone = open(TieZiDetailActivity.class, new Intent().putExtra("articleId", own.articleId));
        await(ServerTest::answered);
        gone.onLoadMore();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        click(gone.findViewById(R.id.ll_pinglun));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
