/* The server stand-in's community: posts with their likes, in memory. */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommunityEndpoints {

    /** A post. */
    public static class Article {
        public int articleId;
        public int userId;
        String themeName = "";
        public String content;
        String address = "";
        List<String> piclist = new ArrayList<>();
        String time = Store.now();
        int commentNum;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    public final List<Article> articles = new ArrayList<>();

    CommunityEndpoints(StandInServer server) {
        server.serve("getHotArticle", call -> {
            List<Article> hot = new ArrayList<>(articles);
            hot.sort(Comparator.comparingInt((Article a) -> a.likes.size()).reversed());
            return Store.detail(rows(call.store, Store.page(hot, call.intField("page", 1), call.intField("limit", 10)), call.field("userId")));
        });
    }

    /** Posts as TieZiListBean rows, liked or not by the asking user. */
    static List<Map<String, Object>> rows(Store store, List<Article> list, String userId) {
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
            row.put("commentNum", article.commentNum);
            row.put("clickNum", article.likes.size());
            row.put("clickboolean", article.likes.contains(parse(userId)) ? "yes" : "no");
            rows.add(row);
        }
        return rows;
    }

    static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
