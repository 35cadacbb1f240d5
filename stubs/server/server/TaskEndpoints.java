/* The server stand-in's tasks: home banners from the seed file, and the tasks that users publish and take. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskEndpoints {

    /** A published task; the field names are those the app reads. */
    public static class Task {
        public int id;
        public transient int userId;
        public String taskName;
        public int taskCount;
        int taskReadCount;
        float tastMoney;
        public float taskRealMoney;
        public transient boolean paid;
        /** What the publisher entered: the promotion's title and detail, the area, images (JSON) and video. */
        public String title, detail, taskAround, taskLongitude, taskLatitude, taskArountNum, img1, vedio;
        public transient String orderNum;
        /** The way of payment asked for (1 Alipay, 2 WeChat), 0 before. */
        public transient int payType;
        /** Who took the task: user id to the number of reads counted for them. */
        transient Map<Integer, Integer> receivers = new LinkedHashMap<>();
    }

    public final List<Task> tasks = new ArrayList<>();

    TaskEndpoints(StandInServer server) {
        server.serve("getBannerList", call -> Store.detail(call.store.seedList("homeBanners")));
        server.serve("getTaskList", call -> {
            Store.User user = call.store.userByToken(call.field("accessToken"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task task : tasks) {
                if (!task.paid) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", task.id);
                row.put("taskName", task.taskName);
                row.put("taskCount", task.taskCount);
                row.put("taskReceiveCount", task.receivers.size());
                row.put("taskReadCount", task.taskReadCount);
                row.put("taskRealMoney", task.taskRealMoney);
                row.put("reciveState", user != null && task.receivers.containsKey(user.id) ? 0 : null);
                list.add(row);
            }
            return Store.detail(Store.page(list, call.intField("page", 1), call.intField("limit", 10)));
        });
    }
}
