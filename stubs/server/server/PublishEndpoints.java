/* The server stand-in's publishing: uploaded images and videos, saving a task (unpaid) and asking to pay for it. */
package server;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class PublishEndpoints {

    static final String WX_APP_ID = "wx5f3a1c2b9d8e7f60";
    static final String WX_PARTNER_ID = "1500000001";
    static final String ALIPAY_APP_ID = "2019000000000001";

    /** The uploaded files by their URL. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final StandInServer server;

    PublishEndpoints(StandInServer server) {
        this.server = server;
        server.serve("uploadImage", call -> store(call, "images"));
        server.serve("uploadVideo", call -> store(call, "videos"));
        server.serve("saveTask", call -> {
            Store.User user = call.user();
            TaskEndpoints.Task task = new TaskEndpoints.Task();
            task.id = call.store.nextId();
            task.userId = user.id;
            task.taskName = call.field("taskName");
            task.taskCount = call.intField("taskCount", 0);
            task.taskReadCount = call.intField("taskReadCount", 0);
            task.tastMoney = money(call.field("tastMoney"));
            task.taskRealMoney = task.tastMoney;
            task.title = call.field("title");
            task.detail = call.field("detail");
            task.taskAround = call.field("taskAround");
            task.taskLongitude = call.field("taskLongitude");
            task.taskLatitude = call.field("taskLatitude");
            task.taskArountNum = call.field("taskArountNum");
            task.img1 = call.field("img1");
            task.vedio = call.field("vedio");
            task.orderNum = "T" + System.currentTimeMillis() + task.id;
            server.tasks.tasks.add(task);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderNum", task.orderNum);
            return data;
        });
        server.serve("pay", call -> {
            TaskEndpoints.Task task = task(call.field("orderNum"));
            if (task == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "订单不存在");
            if (task.paid) throw new StandInServer.Refusal(StandInServer.REFUSED, "订单已支付");
            String amount = String.format("%.2f", task.tastMoney * task.taskCount);
            task.payType = call.intField("payType", 0);
            if (task.payType == 1) {
                String content = "app_id=" + ALIPAY_APP_ID + "&biz_content=" + URLEncoder.encode("{\"out_trade_no\":\""
                        + task.orderNum + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + task.taskName + "\"}",
                        StandardCharsets.UTF_8) + "&method=alipay.trade.app.pay";
                // Alipay signs app payment strings with the merchant's RSA key and also expects
                // sign_type, charset, timestamp and version; this stub appends an uppercase MD5 of
                // the content instead.
                return content + "&sign=" + sign(content);
            }
            if (task.payType != 2) throw new StandInServer.Refusal(StandInServer.REFUSED, "支付方式错误");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appid", WX_APP_ID);
            data.put("partnerid", WX_PARTNER_ID);
            data.put("prepayid", "wx" + task.orderNum);
            data.put("noncestr", sign(task.orderNum + amount).substring(0, 16));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("package", "Sign=WXPay");
            // WeChat Pay's app sign is an MD5 or HMAC-SHA256 over the name-sorted key=value pairs
            // plus the API key; this stub hashes the map's toString with no key, and its prepayid
            // is made here rather than issued by WeChat.
            data.put("sign", sign(data.toString()));
            return data;
        });
    }

    /** The payment service's notice that the order's payment went through; the tests alone send it. */
    public void paid(String orderNum) {
        synchronized (server.store) {
            TaskEndpoints.Task task = task(orderNum);
            if (task == null || task.payType == 0) throw new IllegalStateException("no payment asked for " + orderNum);
            task.paid = true;
        }
    }

    TaskEndpoints.Task task(String orderNum) {
        for (TaskEndpoints.Task task : server.tasks.tasks) if (orderNum.equals(task.orderNum)) return task;
        return null;
    }

    private String store(StandInServer.Call call, String folder) {
        byte[] file = call.files.get("file");
        if (file == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "没有上传文件");
        String url = server.baseUrl() + "/files/" + folder + "/" + call.store.nextId() + "-" + call.field("file");
        files.put(url, file);
        return url;
    }

    private static float money(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
