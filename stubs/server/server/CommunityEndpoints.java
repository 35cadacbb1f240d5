/* The server stand-in's community: themes from the seed file; posts, comments, replies, likes and follows in memory. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommunityEndpoints {

    /** A post. */
    public static class Article {
        public int articleId;
        public int userId;
        public int themeId;
        public String themeName = "";
        public String content;
        public String address = "";
        public List<String> piclist = new ArrayList<>();
        String time = Store.now();
    }

    /** A comment on a post. */
    public static class Comment {
        public int commentId;
        public int articleId;
        public int userId;
        public String content;
        String time = Store.now();
        public boolean read;
    }

    /** A reply in a comment's thread, to the comment or to another reply; buserId is the user answered. */
    public static class Reply {
        public int replyId;
        public int commentId;
        public int articleId;
        public int userId;
        public int buserId;
        public String content;
        /** The text answered: the comment's or the reply's. */
        public String answered;
        String time = Store.now();
        public boolean read;
    }

    /** A like of a post (commentId 0) or of a comment. */
    public static class Like {
        public int userId;
        public int articleId;
        public int commentId;
        String time = Store.now();
        public boolean read;
    }

    /** A user following another. */
    public static class Follow {
        public int fanId;
        public int userId;
        public int followedId;
    }

    public final List<Article> articles = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Reply> replies = new ArrayList<>();
    public final List<Like> likes = new ArrayList<>();
    public final List<Follow> follows = new ArrayList<>();

    CommunityEndpoints(StandInServer server) {
        server.serve("getMoreThemeList", call -> Store.detail(call.store.seedList("themes")));
        server.serve("getHotArticle", call -> {
            List<Article> hot = newestFirst(a -> true);
            hot.sort(Comparator.comparingInt((Article a) -> likeCount(a.articleId, 0)).reversed());
            return Store.detail(rows(call.store, page(call, hot), call.field("userId")));
        });
        server.serve("getArticleByTheme", call -> Store.detail(rows(call.store,
                page(call, newestFirst(a -> a.themeId == call.intField("themeId", 0))), call.field("userId"))));
        server.serve("getArticleByName", call -> {
            int themeId = call.intField("themeId", 0);
            return Store.detail(rows(call.store, newestFirst(a -> a.content.contains(call.field("content"))
                    && (themeId == 0 || a.themeId == themeId)), call.field("userId")));
        });
        server.serve("getMineActicle", call -> Store.detail(rows(call.store,
                page(call, newestFirst(a -> a.userId == parse(call.field("userId")))), call.field("userId"))));
        server.serve("deleteMineActicle", call -> {
            Article article = article(call);
            articles.remove(article);
            comments.removeIf(c -> c.articleId == article.articleId);
            replies.removeIf(r -> r.articleId == article.articleId);
            likes.removeIf(l -> l.articleId == article.articleId);
            return null;
        });
        server.serve("getReadCount", call -> {
            int userId = member(call, "userId").id;
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("fans", fans(userId));
            counts.put("pingluncount", newest(commentsTo(userId), c -> !c.read).size());
            counts.put("huifucount", newest(repliesTo(userId), r -> !r.read).size());
            counts.put("dianzancount", newest(likesOf(userId), l -> !l.read).size());
            return counts;
        });
        server.serve("getNoRead", call -> {
            Store.User me = member(call, "userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Comment comment : page(call, commentsTo(me.id))) {
                comment.read = true;
                Store.User author = call.store.userById(String.valueOf(comment.userId));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("articleId", comment.articleId);
                row.put("commentId", comment.commentId);
                row.put("userId", comment.userId);
                row.put("userHead", author.userHead);
                row.put("nickName", author.nickName);
                row.put("commentContent", comment.content);
                row.put("time", comment.time);
                row.put("myName", me.nickName);
                row.put("content", contentOf(comment.articleId));
                rows.add(row);
            }
            return Store.detail(rows);
        });
        server.serve("getNoReadhuifu", call -> {
            Store.User me = member(call, "userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Reply reply : page(call, repliesTo(me.id))) {
                reply.read = true;
                Map<String, Object> row = replyRow(call.store, reply);
                row.put("myName", me.nickName);
                row.put("acticleUserId", call.store.userById(String.valueOf(authorOf(reply.articleId))).nickName);
                row.put("content", contentOf(reply.articleId));
                rows.add(row);
            }
            return Store.detail(rows);
        });
        server.serve("getNoReaddianzan", call -> {
            Store.User me = member(call, "userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Like like : page(call, likesOf(me.id))) {
                like.read = true;
                Store.User fan = call.store.userById(String.valueOf(like.userId));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("articleId", like.articleId);
                row.put("userHead", fan.userHead);
                row.put("nickName", fan.nickName);
                row.put("miaoshu", like.commentId == 0 ? "赞了你的帖子" : "赞了你的评论");
                row.put("time", like.time);
                row.put("myName", me.nickName);
                row.put("content", like.commentId == 0 ? contentOf(like.articleId)
                        : newest(comments, c -> c.commentId == like.commentId).get(0).content);
                rows.add(row);
            }
            return Store.detail(rows);
        });
        server.serve("getMineFollow", call -> {
            int userId = member(call, "userId").id;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Follow follow : page(call, newest(follows, f -> f.userId == userId))) {
                Store.User followed = call.store.userById(String.valueOf(follow.followedId));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("fanId", follow.fanId);
                row.put("userId", followed.id);
                row.put("nickName", followed.nickName);
                row.put("userHead", followed.userHead);
                row.put("fans", fans(followed.id));
                rows.add(row);
            }
            return Store.detail(rows);
        });
        server.serve("cancelFollowFans2", call -> {
            if (!follows.removeIf(f -> f.fanId == call.intField("fanId", 0))) {
                throw new StandInServer.Refusal(StandInServer.REFUSED, "未关注");
            }
            return null;
        });
        server.serve("sendForum", call -> {
            Store.User user = member(call, "userId");
            JsonObject theme = null;
            for (JsonElement element : call.store.seedList("themes")) {
                if (element.getAsJsonObject().get("themeId").getAsInt() == call.intField("themeId", 0)) theme = element.getAsJsonObject();
            }
            if (theme == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "主题不存在");
            Article article = new Article();
            article.articleId = call.store.nextId();
            article.userId = user.id;
            article.themeId = theme.get("themeId").getAsInt();
            article.themeName = theme.get("themeName").getAsString();
            article.content = call.field("content");
            article.address = call.field("address");
            for (String pic : call.field("").split(",")) if (!pic.isEmpty()) article.piclist.add(pic);
            articles.add(article);
            return null;
        });
        server.serve("articleDetail", call -> {
            Article article = article(call);
            Store.User author = call.store.userById(String.valueOf(article.userId));
            Map<String, Object> row = rows(call.store, Collections.singletonList(article), call.field("userId")).get(0);
            row.put("acticleuserId", article.userId);
            row.put("fans", String.valueOf(fans(article.userId)));
            row.put("followboolean", follow(parse(call.field("userId")), author.id) != null ? "yes" : "no");
            return Store.detail(row);
        });
        server.serve("articleDianzan", call -> like(call, article(call).articleId, 0));
        server.serve("cancelArticleDianzan", call -> unlike(call, article(call).articleId, 0));
        server.serve("commentDianzan", call -> like(call, comment(call).articleId, comment(call).commentId));
        server.serve("cancelCommentDianzan", call -> unlike(call, comment(call).articleId, comment(call).commentId));
        server.serve("acticleCommentList", call -> {
            int userId = parse(call.field("userId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Comment comment : page(call, newest(comments, c -> c.articleId == article(call).articleId))) {
                Store.User author = call.store.userById(String.valueOf(comment.userId));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("commentId", comment.commentId);
                row.put("articleId", comment.articleId);
                row.put("buserId", comment.userId);
                row.put("userHead", author.userHead);
                row.put("nickName", author.nickName);
                row.put("commentContent", comment.content);
                row.put("time", comment.time);
                row.put("clickNum", likeCount(comment.articleId, comment.commentId));
                row.put("commentNum", newest(replies, r -> r.commentId == comment.commentId).size());
                row.put("clickboolean", liked(userId, comment.articleId, comment.commentId) != null ? "yes" : "no");
                rows.add(row);
            }
            return Store.detail(rows);
        });
        server.serve("commentArticle", call -> {
            Comment comment = new Comment();
            comment.commentId = call.store.nextId();
            comment.userId = member(call, "userId").id;
            comment.articleId = article(call).articleId;
            comment.content = call.field("commentContent");
            comments.add(comment);
            return null;
        });
        server.serve("commentPeople", call -> {
            Comment comment = comment(call);
            return reply(call, comment, comment.userId, comment.content);
        });
        server.serve("reply", call -> {
            Reply answered = null;
            for (Reply reply : replies) if (reply.replyId == call.intField("replyId", 0)) answered = reply;
            if (answered == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "回复不存在");
            return reply(call, comment(call), answered.userId, answered.content);
        });
        server.serve("articlepeopleList", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Reply reply : page(call, newest(replies, r -> r.commentId == comment(call).commentId))) {
                rows.add(replyRow(call.store, reply));
            }
            return Store.detail(rows);
        });
        server.serve("followFans", call -> {
            Store.User user = member(call, "userId");
            Store.User followed = member(call, "acticleuserId");
            if (user == followed) throw new StandInServer.Refusal(StandInServer.REFUSED, "不能关注自己");
            if (follow(user.id, followed.id) != null) throw new StandInServer.Refusal(StandInServer.REFUSED, "已关注");
            Follow follow = new Follow();
            follow.fanId = call.store.nextId();
            follow.userId = user.id;
            follow.followedId = followed.id;
            follows.add(follow);
            return null;
        });
        server.serve("cancelFollowFans", call -> {
            Follow follow = follow(member(call, "userId").id, member(call, "acticleuserId").id);
            if (follow == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "未关注");
            follows.remove(follow);
            return null;
        });
    }

    /** What is new for the user: comments on their posts, replies to them, likes of their posts and comments. */
    List<Comment> commentsTo(int userId) {
        return newest(comments, c -> c.userId != userId && authorOf(c.articleId) == userId);
    }

    List<Reply> repliesTo(int userId) {
        return newest(replies, r -> r.userId != userId && r.buserId == userId);
    }

    List<Like> likesOf(int userId) {
        return newest(likes, l -> l.userId != userId && (l.commentId == 0 ? authorOf(l.articleId)
                : newest(comments, c -> c.commentId == l.commentId).get(0).userId) == userId);
    }

    int authorOf(int articleId) {
        for (Article article : articles) if (article.articleId == articleId) return article.userId;
        return -1;
    }

    String contentOf(int articleId) {
        for (Article article : articles) if (article.articleId == articleId) return article.content;
        return "";
    }

    /** Posts as TieZiListBean rows, liked or not by the asking user. */
    List<Map<String, Object>> rows(Store store, List<Article> list, String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Article article : list) {
            Store.User author = store.userById(String.valueOf(article.userId));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("articleId", article.articleId);
            row.put("userHead", author == null ? "" : author.userHead);
            row.put("nickName", author == null ? "" : author.nickName);
            row.put("time", article.time);
            row.put("content", article.content);
            row.put("themeName", article.themeName);
            row.put("address", article.address);
            row.put("piclist", article.piclist);
            row.put("commentNum", newest(comments, c -> c.articleId == article.articleId).size());
            row.put("clickNum", likeCount(article.articleId, 0));
            row.put("clickboolean", liked(parse(userId), article.articleId, 0) != null ? "yes" : "no");
            rows.add(row);
        }
        return rows;
    }

    /** A reply as a HuiFuListBean row. */
    Map<String, Object> replyRow(Store store, Reply reply) {
        Store.User author = store.userById(String.valueOf(reply.userId));
        Store.User answered = store.userById(String.valueOf(reply.buserId));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("replyId", reply.replyId);
        row.put("commentId", reply.commentId);
        row.put("articleId", reply.articleId);
        row.put("replyuserId", reply.userId);
        row.put("userHead", author.userHead);
        row.put("nickName", author.nickName);
        row.put("time", reply.time);
        row.put("replycontent", reply.content);
        row.put("bnickName", answered.nickName);
        row.put("breplycontent", reply.answered);
        return row;
    }

    private Object reply(StandInServer.Call call, Comment comment, int buserId, String answered) {
        Reply reply = new Reply();
        reply.replyId = call.store.nextId();
        reply.userId = member(call, "replyuserId").id;
        reply.commentId = comment.commentId;
        reply.articleId = comment.articleId;
        reply.buserId = buserId;
        reply.content = call.field("replycontent");
        reply.answered = answered;
        replies.add(reply);
        return null;
    }

    private Object like(StandInServer.Call call, int articleId, int commentId) {
        Store.User user = member(call, "userId");
        if (liked(user.id, articleId, commentId) != null) throw new StandInServer.Refusal(StandInServer.REFUSED, "已点赞");
        Like like = new Like();
        like.userId = user.id;
        like.articleId = articleId;
        like.commentId = commentId;
        likes.add(like);
        return null;
    }

    private Object unlike(StandInServer.Call call, int articleId, int commentId) {
        Like like = liked(member(call, "userId").id, articleId, commentId);
        if (like == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "未点赞");
        likes.remove(like);
        return null;
    }

    Like liked(int userId, int articleId, int commentId) {
        for (Like like : likes) {
            if (like.userId == userId && like.articleId == articleId && like.commentId == commentId) return like;
        }
        return null;
    }

    int likeCount(int articleId, int commentId) {
        return newest(likes, l -> l.articleId == articleId && l.commentId == commentId).size();
    }

    Follow follow(int userId, int followedId) {
        for (Follow follow : follows) if (follow.userId == userId && follow.followedId == followedId) return follow;
        return null;
    }

    int fans(int userId) {
        return newest(follows, f -> f.followedId == userId).size();
    }

    Article article(StandInServer.Call call) {
        for (Article article : articles) if (article.articleId == call.intField("articleId", 0)) return article;
        throw new StandInServer.Refusal(StandInServer.REFUSED, "帖子不存在");
    }

    Comment comment(StandInServer.Call call) {
        for (Comment comment : comments) if (comment.commentId == call.intField("commentId", 0)) return comment;
        throw new StandInServer.Refusal(StandInServer.REFUSED, "评论不存在");
    }

    /** The user whose id the field holds. */
    static Store.User member(StandInServer.Call call, String field) {
        Store.User user = call.store.userById(call.field(field));
        if (user == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "用户不存在");
        return user;
    }

    List<Article> newestFirst(Predicate<Article> filter) {
        return newest(articles, filter);
    }

    static <T> List<T> newest(List<T> all, Predicate<T> filter) {
        List<T> list = new ArrayList<>();
        for (T item : all) if (filter.test(item)) list.add(0, item);
        return list;
    }

    static <T> List<T> page(StandInServer.Call call, List<T> list) {
        return Store.page(list, call.intField("page", 1), call.intField("limit", 10));
    }

    static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
