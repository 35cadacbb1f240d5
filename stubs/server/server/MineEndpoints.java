/* The server stand-in's "mine" page: VIP levels (seed) and their orders, which stay unpaid; the wallet (balance,
 * cash-back, earnings and withdrawals); the team; the messages and the feedback. */
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MineEndpoints {

    public static final int NOT_VIP = 300;
    public static final int OVER_QUOTA = 700;

    /** A line of a wallet: an earning or a withdrawal, of the balance or of the cash-back. */
    public static class Record {
        public int userId;
        public boolean cash;
        public boolean withdrawal;
        public String text;
        public float amount;
        public String createTime = Store.now();
    }

    /** A VIP order as vippay makes it; the payment services here never pay it. */
    public static class VipOrder {
        public String orderNum;
        public int userId;
        public int vipId;
        public int payType;
    }

    public static class Message {
        transient int userId;
        public String pushTitle;
        public String pushMsg;
        public String taskName;
        public long createTime = System.currentTimeMillis();
    }

    public static class Feedback {
        public int userId;
        public String content;
        public String createTime = Store.now();
    }

    public final List<Record> records = new ArrayList<>();
    public final List<VipOrder> vipOrders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();

    MineEndpoints(StandInServer server) {
        server.serve("getUserVip", call -> {
            Store.User user = call.store.userById(call.field("userId"));
            if (user == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "用户不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("vipFlag", user.vipFlag);
            data.put("vipEndDate", user.vipEndDate);
            return data;
        });
        server.serve("getVipList", call -> Store.detail(call.store.seedList("vipLevels")));
        server.serve("vippay", this::vipPay);
        server.serve("getAllMoney", call -> {
            Store.User user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalMoney", user.balance + cash(user));
            data.put("baoMoney", user.balance);
            data.put("cashMoney", cash(user));
            return data;
        });
        server.serve("getEarning", call -> earnings(call, false));
        server.serve("getEarning2", call -> earnings(call, true));
        server.serve("getUserTotalMoney", call -> quota(call.store, call.user()));
        server.serve("getUserTiXianMoney", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Record record : records(user, false, true)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("remark", record.text);
                row.put("amount", record.amount);
                row.put("createTime", record.createTime);
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalMoney", sum(records(user, false, false)));
            data.put("commission", quota(call.store, user));
            data.put("list", Store.page(list, call.intField("page", 1), 10));
            return data;
        });
        server.serve("aliPayWithdrawal", call -> withdraw(call, false, true));
        server.serve("wxWithdrawal", call -> withdraw(call, false, false));
        server.serve("aliPayWithdrawalCash", call -> withdraw(call, true, true));
        server.serve("wxWithdrawalshop", call -> withdraw(call, true, false));
        server.serve("getPic", call -> call.store.seed.get("withdrawFailPic").getAsString());
        server.serve("getLowCustomer", call -> {
            List<Store.User> team = List.of(call.user());
            for (int level = 0; level < call.intField("level", 1); level++) team = invitees(call.store, team);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User member : team) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", member.nickName);
                row.put("userHead", member.userHead);
                row.put("cash", sum(records(member, false, false)));
                list.add(row);
            }
            return Store.detail(list);
        });
        server.serve("getMessageList", call -> {
            int userId = call.user().id;
            List<Message> list = new ArrayList<>();
            for (Message message : messages) if (message.userId == userId) list.add(0, message);
            return Store.detail(Store.page(list, call.intField("page", 1), call.intField("limit", 10)));
        });
        server.serve("saveFeedBack", call -> {
            Feedback entry = new Feedback();
            entry.userId = call.user().id;
            entry.content = call.field("content").trim();
            if (entry.content.isEmpty()) throw new StandInServer.Refusal(StandInServer.REFUSED, "请输入您对我们的意见和建议");
            feedback.add(entry);
            return null;
        });
    }

    /** Credits the user's balance with an earning (a task's commission, say) and records it. */
    public void earn(Store.User user, float amount, String text) {
        user.balance += amount;
        record(user, false, false, amount, text);
    }

    /** Credits the user's cash-back (withdrawn through the shop withdrawals) and records it. */
    public void earnCash(Store.User user, float amount, String text) {
        record(user, true, false, amount, text);
    }

    /** A message to the user (a task's review result, say), listed on the messages screen. */
    public void message(Store.User user, String pushTitle, String pushMsg, String taskName) {
        Message message = new Message();
        message.userId = user.id;
        message.pushTitle = pushTitle;
        message.pushMsg = pushMsg;
        message.taskName = taskName;
        messages.add(message);
    }

    private void record(Store.User user, boolean cash, boolean withdrawal, float amount, String text) {
        Record record = new Record();
        record.userId = user.id;
        record.cash = cash;
        record.withdrawal = withdrawal;
        record.amount = amount;
        record.text = text;
        records.add(record);
    }

    /** The user's records of one pot and kind, newest first. */
    private List<Record> records(Store.User user, boolean cash, boolean withdrawal) {
        List<Record> list = new ArrayList<>();
        for (Record record : records) {
            if (record.userId == user.id && record.cash == cash && record.withdrawal == withdrawal) list.add(0, record);
        }
        return list;
    }

    private static float sum(List<Record> records) {
        float sum = 0;
        for (Record record : records) sum += record.amount;
        return sum;
    }

    private float cash(Store.User user) {
        return sum(records(user, true, false)) - sum(records(user, true, true));
    }

    /** What a VIP may still take from the balance: a seed amount for each invitee, less what was taken. */
    private float quota(Store store, Store.User user) {
        float perInvitee = store.seed.get("withdrawQuotaPerInvitee").getAsFloat();
        return perInvitee * invitees(store, List.of(user)).size() - sum(records(user, false, true));
    }

    private static List<Store.User> invitees(Store store, List<Store.User> parents) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User user : store.users) {
            for (Store.User parent : parents) if (user.parentId.equals(String.valueOf(parent.id))) list.add(user);
        }
        return list;
    }

    /** A page of the earnings or (state 3 or 9, the withdrawal tab) the withdrawals, of the balance or the cash-back. */
    private Object earnings(StandInServer.Call call, boolean cash) {
        int state = call.intField("state", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Record record : records(call.user(), cash, state == 3 || state == 9)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("taskName", record.text);
            row.put("balance", record.amount);
            row.put("createTime", record.createTime);
            list.add(row);
        }
        return Store.detail(Store.page(list, call.intField("page", 1), call.intField("limit", 10)));
    }

    private Object withdraw(StandInServer.Call call, boolean cash, boolean aliPay) {
        Store.User user = call.user();
        float amount;
        try {
            amount = Float.parseFloat(call.field("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String way = aliPay ? "支付宝提现" : "微信提现";
        if (user.vipFlag != 1) throw new StandInServer.Refusal(NOT_VIP, "开通VIP会员后才能提现");
        if ((aliPay ? user.aliPayUserId : user.wxId).isEmpty()) {
            throw new StandInServer.Refusal(StandInServer.REFUSED, aliPay ? "请到设置界面绑定支付宝" : "请设置界面绑定微信");
        }
        if (amount < 0.1f) throw new StandInServer.Refusal(StandInServer.REFUSED, "提现金额不能小于0.1元");
        if (amount > (cash ? cash(user) : user.balance)) {
            throw new StandInServer.Refusal(StandInServer.REFUSED, "提现金额不能大于可提现金额");
        }
        if (!cash && amount > quota(call.store, user)) {
            message(user, "提现未通过", "提现额度不足，邀请好友可提高额度", way);
            throw new StandInServer.Refusal(OVER_QUOTA, "提现额度不足");
        }
        if (!cash) user.balance -= amount;
        record(user, cash, true, amount, way);
        message(user, "提现成功", way + " " + amount + " 元", way);
        return null;
    }

    private Object vipPay(StandInServer.Call call) {
        Store.User user = call.store.userById(call.field("userId"));
        if (user == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "用户不存在");
        VipOrder order = new VipOrder();
        order.vipId = call.intField("vipId", 0);
        JsonElement level = null;
        for (JsonElement each : call.store.seedList("vipLevels")) {
            if (each.getAsJsonObject().get("vipId").getAsInt() == order.vipId) level = each;
        }
        if (level == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "请选择会员类型");
        order.orderNum = "VIP" + System.currentTimeMillis() + call.store.nextId();
        order.userId = user.id;
        order.payType = call.intField("payType", 0);
        vipOrders.add(order);
        String price = level.getAsJsonObject().get("selectPrice").getAsString();
        if (order.payType == 2) {
            // Alipay's app payment takes an order string with app_id, method and an RSA signature,
            // the order fields going inside biz_content; this stub returns only the bare order
            // fields, unsigned.
            return "out_trade_no=" + order.orderNum + "&total_amount=" + price + "&subject="
                    + level.getAsJsonObject().get("selectvalue").getAsString();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", "wxstandin");
        data.put("partnerid", "standin");
        data.put("prepayid", order.orderNum);
        data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("package", "Sign=WXPay");
        // The sign here is the hex of a Java string hash of the order number and price, and the
        // prepayid is the order number itself; WeChat Pay's app payment needs a prepayid from
        // WeChat's own order API and a sign over the name-sorted parameters with the merchant's
        // API key, so the WeChat app would refuse this.
        data.put("sign", Integer.toHexString((order.orderNum + price).hashCode()));
        return data;
    }
}
