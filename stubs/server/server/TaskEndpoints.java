/* The server stand-in's tasks: home banners from the seed file, and the tasks that users publish and take. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskEndpoints {

    /** A published task; the field names are those the app reads. */
    public static class Task {
        public int id;
        public transient int userId;
        public String taskName;
        public int taskCount;
        public int taskReadCount;
        public float tastMoney;
        public float taskRealMoney;
        public transient boolean paid;
        /** What the publisher entered: the promotion's title and detail, the area, images (JSON) and video. */
        public String title, detail, taskAround, taskLongitude, taskLatitude, taskArountNum, img1, vedio;
        public transient String orderNum;
        /** The way of payment asked for (1 Alipay, 2 WeChat), 0 before. */
        public transient int payType;
        /** Who took the task: user id to the number of reads counted for them. */
        public transient Map<Integer, Integer> receivers = new LinkedHashMap<>();
        public transient long createTime = System.currentTimeMillis();
        /** When each receiver took the task. */
        transient Map<Integer, Long> receivedAt = new LinkedHashMap<>();
        /** The receivers whose commission went into their balance. */
        transient Set<Integer> commissionPaid = new HashSet<>();

        /** As the publisher's tabs ask for it: 1 under review (unpaid), 2 going on, 3 done. */
        int state() {
            if (!paid) return 1;
            if (receivers.size() < taskCount) return 2;
            for (int reads : receivers.values()) if (reads < taskReadCount) return 2;
            return 3;
        }

        /** The user's state: null not taken, 0 reads still due, 1 commission to claim, 2 commission paid. */
        Integer reciveState(Store.User user) {
            if (user == null || !receivers.containsKey(user.id)) return null;
            if (commissionPaid.contains(user.id)) return 2;
            return receivers.get(user.id) >= taskReadCount ? 1 : 0;
        }

        int readsCounted() {
            int sum = 0;
            for (int reads : receivers.values()) sum += reads;
            return sum;
        }
    }

    public final List<Task> tasks = new ArrayList<>();

    Task task(int id) {
        for (Task task : tasks) if (task.id == id) return task;
        throw new StandInServer.Refusal(StandInServer.REFUSED, "任务不存在");
    }

    TaskEndpoints(StandInServer server) {
        server.serve("getBannerList", call -> Store.detail(call.store.seedList("homeBanners")));
        server.serve("getTaskList", call -> {
            Store.User user = call.store.userByToken(call.field("accessToken"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task task : tasks) {
                if (task.state() != call.intField("state", 2)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", task.id);
                row.put("taskName", task.taskName);
                row.put("taskCount", task.taskCount);
                row.put("taskReceiveCount", task.receivers.size());
                row.put("taskReadCount", task.taskReadCount);
                row.put("taskRealMoney", task.taskRealMoney);
                row.put("reciveState", task.reciveState(user));
                list.add(row);
            }
            return Store.detail(Store.page(list, call.intField("page", 1), call.intField("limit", 10)));
        });
        server.serve("getTaskById", call -> {
            Task task = task(call.intField("", 0));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("taskName", task.taskName);
            detail.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(task.createTime)));
            detail.put("taskCount", task.taskCount);
            detail.put("taskReceiveCount", task.receivers.size());
            detail.put("taskReadCount", task.taskReadCount);
            detail.put("taskSuccessReadCount", task.readsCounted());
            detail.put("tastMoney", task.tastMoney);
            detail.put("taskRealMoney", task.taskRealMoney);
            Store.User publisher = call.store.userById(String.valueOf(task.userId));
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("nickName", publisher == null ? "" : publisher.nickName);
            customer.put("userHead", publisher == null ? "" : publisher.userHead);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", task.title);
            data.put("reciveState", task.reciveState(call.store.userByToken(call.field("accessToken"))));
            data.put("task", detail);
            data.put("customer", customer);
            return data;
        });
        server.serve("reciveTask", call -> {
            Store.User user = call.user();
            Task task = task(call.intField("taskId", 0));
            if (task.receivers.containsKey(user.id)) throw new StandInServer.Refusal(StandInServer.REFUSED, "您已领取过该任务");
            if (task.state() != 2 || task.receivers.size() >= task.taskCount) {
                throw new StandInServer.Refusal(StandInServer.REFUSED, "任务已领完");
            }
            task.receivers.put(user.id, 0);
            task.receivedAt.put(user.id, System.currentTimeMillis());
            return null;
        });
        server.serve("reciveCommission", call -> {
            Store.User user = call.user();
            Task task = task(call.intField("taskId", 0));
            Integer state = task.reciveState(user);
            if (state == null || state != 1) throw new StandInServer.Refusal(StandInServer.REFUSED, "任务未完成或佣金已领取");
            task.commissionPaid.add(user.id);
            server.mine.earn(user, task.taskRealMoney, task.taskName);
            return null;
        });
        server.serve("toPromote", call -> {
            String[] state = call.field("state").split("_");
            Task task = task(Integer.parseInt(state[0]));
            Store.User taker = call.store.userById(state.length > 1 ? state[1] : "");
            Integer reads = taker == null ? null : task.receivers.get(taker.id);
            if (call.field("share").equals("1") && reads != null && reads < task.taskReadCount) {
                task.receivers.put(taker.id, reads + 1);
            }
            return new StandInServer.Page("<html><body><h3>" + task.title + "</h3><p>" + task.taskName + "</p></body></html>");
        });
        server.serve("getCustomerByTaskId", call -> {
            Task task = task(call.intField("taskId", 0));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int userId : task.receivers.keySet()) {
                Store.User taker = call.store.userById(String.valueOf(userId));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", taker.nickName);
                row.put("userHead", taker.userHead);
                row.put("reciveState", task.reciveState(taker));
                row.put("taskSucessCount", task.receivers.get(userId));
                row.put("createTime", task.receivedAt.get(userId));
                list.add(row);
            }
            Map<String, Object> data = Store.detail(Store.page(list, call.intField("page", 1), call.intField("limit", 10)));
            data.put("sumSuccessCount", task.readsCounted());
            return data;
        });
        server.serve("getReciveTaskList", call -> {
            Store.User user = call.user();
            boolean done = call.intField("state", 0) != 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task task : tasks) {
                Integer state = task.reciveState(user);
                if (state == null || (state != 0) != done) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", task.id);
                row.put("taskName", task.taskName);
                row.put("taskReadCount", task.taskReadCount);
                row.put("taskSucessCount", task.receivers.get(user.id));
                row.put("taskRealMoney", task.taskRealMoney);
                list.add(row);
            }
            return Store.detail(Store.page(list, call.intField("page", 1), call.intField("limit", 10)));
        });
        server.serve("getSaveTaskList", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task task : tasks) {
                if (task.userId != user.id || task.state() != call.intField("state", 1)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", task.id);
                row.put("taskName", task.taskName);
                row.put("taskCount", task.taskCount);
                row.put("taskReceiveCount", task.receivers.size());
                row.put("taskReadCount", task.taskReadCount);
                row.put("tastMoney", task.tastMoney);
                row.put("createTime", task.createTime);
                list.add(row);
            }
            return Store.detail(Store.page(list, call.intField("page", 1), call.intField("limit", 10)));
        });
        server.serve("noticeDetail", call -> {
            for (JsonElement notice : call.store.seedList("notices")) {
                if (((JsonObject) notice).get("noticeId").getAsInt() == call.intField("noticeId", 0)) return notice;
            }
            throw new StandInServer.Refusal(StandInServer.REFUSED, "公告不存在");
        });
        server.serve("getSetting", call -> {
            for (JsonElement setting : call.store.seedList("settings")) {
                if (((JsonObject) setting).get("type").getAsInt() == call.intField("", 0)) return setting;
            }
            throw new StandInServer.Refusal(StandInServer.REFUSED, "页面不存在");
        });
    }
}
