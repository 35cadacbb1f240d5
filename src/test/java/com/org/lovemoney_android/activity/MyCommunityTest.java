/*
 * Drives the community management screens against the in-process server and checks both what the
 * screens show and what ends up in the lists under server.community. Every test starts from the
 * same state, set by users(): a logged-in owner, a second user who is only added to the store, one
 * post by the owner, and the owner's own comment on that post. The helpers follow and reply write
 * records straight into server.community, so a screen has something to load when it opens. A test
 * then opens a screen, waits for its rows, taps a control and checks the server's lists, the
 * latest toast or the row text. The h2000dp qualifier gives every screen a 2000dp tall window, so
 * more list rows fit on screen at once.
 */
package com.org.lovemoney_android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import server.CommunityEndpoints;
import server.StandInServer;
import server.Store;

import static com.org.lovemoney_android.activity.CommunityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class MyCommunityTest extends ServerTest {

    /**
     * These four fields are set again before every test by users(). mine is the owner's post and
     * myComment is the owner's comment on it; several tests reply to that comment, and the hub
     * test counts activity against that post.
     */
    Store.User me;
    Store.User fan;
    CommunityEndpoints.Article mine;
    CommunityEndpoints.Comment myComment;

    /**
     * Runs before each test, so every test starts from identical records. Only me is logged in;
     * fan exists in the store but acts only through records the test writes for it.
     */
    @Before
    public void users() {
        me = logIn("13800000001", "secret1", "小明");
        fan = server.store.addUser("13800000002", "secret2", "老王");
        mine = post(server, me, 1, "我的帖子");
        myComment = comment(server, me, mine.articleId, "楼主自己顶");
    }

    /**
     * Appends a follow record with a fresh id from the store. user is the follower and followed is
     * the one being followed, so follow(fan, me) gives the owner one follower.
     */
    void follow(Store.User user, Store.User followed) {
        CommunityEndpoints.Follow follow = new CommunityEndpoints.Follow();
        follow.fanId = server.store.nextId();
        follow.userId = user.id;
        follow.followedId = followed.id;
        server.community.follows.add(follow);
    }

    /**
     * Builds a reply to the comment to, as user would send it. The reply copies the comment's
     * commentId and articleId, sets buserId to the comment's author and answered to the comment's
     * text, then appends it to server.community.replies. It returns the same object so a test can
     * check its read flag later.
     */
    CommunityEndpoints.Reply reply(Store.User user, CommunityEndpoints.Comment to, String content) {
        CommunityEndpoints.Reply reply = new CommunityEndpoints.Reply();
        reply.replyId = server.store.nextId();
        reply.commentId = to.commentId;
        reply.articleId = to.articleId;
        reply.userId = user.id;
        reply.buserId = to.userId;
        reply.content = content;
        reply.answered = to.content;
        server.community.replies.add(reply);
        return reply;
    }

    @Test
    public void theHubCountsWhatIsUnreadAndLeadsToTheFiveScreens() {
        // The fan gives the owner one follower, one comment, one reply and two likes, one on the
        // post and one on the owner's comment. The owner also likes the owner's own post.
        follow(fan, me);
        comment(server, fan, mine.articleId, "沙发");
        reply(fan, myComment, "顶");
        like(server, fan, mine.articleId, 0);
        like(server, fan, mine.articleId, myComment.commentId);
        like(server, me, mine.articleId, 0);
        ActivityController<CommunityMamageiActivity> controller = Robolectric.buildActivity(CommunityMamageiActivity.class).setup();
        CommunityMamageiActivity hub = controller.get();
        // The expected counts are 1 1 2: the fan's comment, the fan's reply and the fan's two
        // likes. Neither the owner's own comment from users() nor the owner's own like is counted.
        await(() -> shows(screen(hub), "粉丝：1"));
        assertEquals("1 1 2", text(screen(hub), R.id.tv_pingluncount) + " "
                + text(screen(hub), R.id.tv_huifucount) + " " + text(screen(hub), R.id.tv_zancount));

        // ways and screens pair up by index, so tapping ways[i] on the hub must start screens[i].
        int[] ways = {R.id.tv_wodefatie, R.id.fl_pinglun, R.id.fl_huifu, R.id.fl_zan, R.id.tv_guanzhu};
        Class<?>[] screens = {MyTieZiActivity.class, MyPingLunActivity.class, MyHuiFuActivity.class,
                MyZanActivity.class, MyGuanZhuActivity.class};
        // Before tapping the next entry, each step waits until the latest dialog is no longer
        // showing.
        for (int i = 0; i < ways.length; i++) {
            click(hub.findViewById(ways[i]));
            open(hub, screens[i].asSubclass(Activity.class));
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Pausing and resuming the hub makes it load again. Once all five screens have been
        // visited, all three counters are expected to be hidden.
        controller.pause().resume();
        await(() -> !hub.findViewById(R.id.tv_zancount).isShown());
        assertTrue(!hub.findViewById(R.id.tv_pingluncount).isShown() && !hub.findViewById(R.id.tv_huifucount).isShown());
    }

    @Test
    public void myPostsAreLikedDeletedAndOpened() {
        // A second post by the owner gives the list two rows. Row 0 is the later post, other,
        // since the deletion on row 0 removes it; row 1 is the post from users().
        CommunityEndpoints.Article other = post(server, me, 2, "第二个帖子");
        MyTieZiActivity posts = open(MyTieZiActivity.class, null);
        View list = screen(posts);
        await(() -> shows(list, "#"));
        assertTrue(shows(list, "我的帖子") && shows(list, "第二个帖子"));
        // Liking row 1 must raise that row's tv_zan_count to 1 and put a like by the owner first
        // in server.community.likes.
        click(row(list, 1).findViewById(R.id.iv_zan));
        await(() -> text(row(list, 1), R.id.tv_zan_count).equals("1"));
        assertEquals(me.id, server.community.likes.get(0).userId);

        // The deletion goes through a confirming dialog. Afterwards the server holds only the
        // first post, and the single comment left is myComment.
        click(row(list, 0).findViewById(R.id.ll_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del));
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.community.articles.size());
        assertTrue(!server.community.articles.contains(other) && server.community.comments.size() == 1);
        // After the deletion, the remaining post moves up to row 0. Tapping that row opens
        // TieZiDetailActivity with the post's id in the articleId extra.
        click(row(list, 0));
        assertEquals(mine.articleId, open(posts, TieZiDetailActivity.class).getIntent().getIntExtra("articleId", 0));
    }

    @Test
    public void aReplyToMeIsReadAndAnswered() {
        CommunityEndpoints.Reply reply = reply(fan, myComment, "说得对");
        MyHuiFuActivity replies = open(MyHuiFuActivity.class, null);
        // The reply row is expected to show the reply, the owner's nickname and the commented text
        // run together, along with the owner's nickname followed by the post title.
        await(() -> shows(screen(replies), "说得对小明楼主自己顶") && shows(screen(replies), "小明我的帖子"));
        // Answering from the row sends a second reply. It goes from the owner to the fan, sits
        // under the same comment, and has its answered field set to the fan's reply text.
        click(row(screen(replies), 0).findViewById(R.id.tv_huifu));
        send("谢谢支持");
        await(() -> server.community.replies.size() == 2);
        CommunityEndpoints.Reply answer = server.community.replies.get(1);
        assertEquals(me.id + " " + fan.id + " 说得对", answer.userId + " " + answer.buserId + " " + answer.answered);
        // Opening the list must also set read on the fan's reply; this is the same object the
        // server's list holds.
        assertTrue(reply.commentId == answer.commentId && reply.read);
    }

    @Test
    public void aCommentToMeIsReadAndAnswered() {
        CommunityEndpoints.Comment comment = comment(server, fan, mine.articleId, "写得真好");
        MyPingLunActivity comments = open(MyPingLunActivity.class, null);
        await(() -> shows(screen(comments), "写得真好") && shows(screen(comments), "小明我的帖子"));
        click(row(screen(comments), 0).findViewById(R.id.tv_huifu));
        send("多谢");
        await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // Answering a comment creates the only reply in the server's list. It is tied to that
        // comment, addressed to the comment's author and carries the typed text as content.
        CommunityEndpoints.Reply answer = server.community.replies.get(0);
        assertEquals(comment.commentId + " " + fan.id + " 多谢", answer.commentId + " " + answer.buserId + " " + answer.content);
    }

    @Test
    public void aLikeReceivedOpensItsPost() {
        like(server, fan, mine.articleId, 0);
        MyZanActivity likes = open(MyZanActivity.class, null);
        // A like from the fan on the owner's post shows as one row naming the fan. Tapping that
        // row's tv_from opens TieZiDetailActivity with the post's articleId.
        await(() -> shows(screen(likes), "赞了你的帖子") && shows(screen(likes), "老王"));
        click(row(screen(likes), 0).findViewById(R.id.tv_from));
        assertEquals(mine.articleId, open(likes, TieZiDetailActivity.class).getIntent().getIntExtra("articleId", 0));
    }

    @Test
    public void aFollowOpensThatUsersPostsWithLikesAndIsCancelled() {
        CommunityEndpoints.Article his = post(server, fan, 1, "老王的帖子");
        // Both the owner and a newly added third user follow the fan, so the fan's row shows two
        // followers.
        follow(me, fan);
        follow(server.store.addUser("13800000003", "secret3", "小红"), fan);
        MyGuanZhuActivity follows = open(MyGuanZhuActivity.class, null);
        await(() -> shows(screen(follows), "老王") && shows(screen(follows), "粉丝：2"));
        click(row(screen(follows), 0));
        // Tapping the fan's row opens UserTieZiActivity with the fan's posts. The like on row 1
        // there must land on the fan's post and raise that row's count to 1.
        UserTieZiActivity user = open(follows, UserTieZiActivity.class);
        await(() -> shows(screen(user), "老王的帖子"));
        click(row(screen(user), 1).findViewById(R.id.iv_zan));
        await(() -> text(row(screen(user), 1), R.id.tv_zan_count).equals("1"));
        assertEquals(me.id + " " + his.articleId, server.community.likes.get(0).userId + " " + server.community.likes.get(0).articleId);

        // Unfollowing from the list removes only the owner's follow; the third user's follow stays
        // in the server's list. With no rows left, the empty image shows.
        click(row(screen(follows), 0).findViewById(R.id.iv_guanzhu));
        await(() -> follows.findViewById(R.id.im_empty).isShown());
        assertEquals(1, server.community.follows.size());
    }

    @Test
    public void theServersRefusalsLeaveTheListsAsTheyWere() {
        // The setup gives each of the four screens something to load: a follow, a second post by
        // the owner that the owner likes, a post by the fan, and the fan's comment on the owner's
        // post.
        follow(me, fan);
        like(server, me, post(server, me, 2, "第二个帖子").articleId, 0);
        post(server, fan, 1, "老王的帖子");
        comment(server, fan, mine.articleId, "写得真好");
        MyTieZiActivity posts = open(MyTieZiActivity.class, null);
        MyGuanZhuActivity follows = open(MyGuanZhuActivity.class, null);
        MyPingLunActivity comments = open(MyPingLunActivity.class, null);
        UserTieZiActivity user = open(UserTieZiActivity.class, new Intent().putExtra("userId", fan.id));
        await(() -> shows(screen(posts), "第二个帖子") && shows(screen(follows), "老王")
                && shows(screen(comments), "写得真好") && shows(screen(user), "老王的帖子"));
        // Clearing the server's lists after the screens have loaded means each later action refers
        // to a record the server no longer holds. Each refused action toasts the server's message
        // and leaves the rows where they were.
        server.community.articles.clear();
        server.community.follows.clear();
        server.community.comments.clear();
        click(row(screen(posts), 0).findViewById(R.id.ll_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del));
        await(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(row(screen(follows), 0).findViewById(R.id.iv_guanzhu));
        await(() -> "未关注".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(screen(posts), "#") && shows(screen(follows), "老王"));
        noSpinnerLeft();

        // The likes on the owner's two posts and on the fan's post all go to the emptied server,
        // and after each one no spinner may be left. The answer to the comment fails the same way.
        // At the end, the server still holds only the like from the setup and no reply.
        for (View like : new View[]{row(screen(posts), 0).findViewById(R.id.iv_zan),
                row(screen(posts), 1).findViewById(R.id.iv_zan), row(screen(user), 1).findViewById(R.id.iv_zan)}) {
            click(like);
            noSpinnerLeft();
        }
        click(row(screen(comments), 0).findViewById(R.id.tv_huifu));
        send("多谢");
        noSpinnerLeft();
        assertTrue(server.community.likes.size() == 1 && server.community.replies.isEmpty());
    }

    @Test
    public void listsWithoutAFirstPageHaveNoMoreToLoad() {
        // getMineActicle is made to refuse and getMineFollow to answer an empty map, so none of
        // the three lists gets a first page.
        server.serve("getMineActicle", call -> {
            throw new StandInServer.Refusal(StandInServer.REFUSED, "服务器忙");
        });
        server.serve("getMineFollow", call -> new HashMap<>());
        MyTieZiActivity posts = open(MyTieZiActivity.class, null);
        UserTieZiActivity user = open(UserTieZiActivity.class, new Intent().putExtra("userId", fan.id));
        MyGuanZhuActivity follows = open(MyGuanZhuActivity.class, null);
        await(() -> answered() && follows.findViewById(R.id.im_empty).isShown());
        // With no first page loaded, each onLoadMore call is expected to end with the no-more-data
        // toast.
        posts.onLoadMore();
        user.onLoadMore();
        follows.onLoadMore();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
