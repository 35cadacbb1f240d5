/*
 * Receives JPush broadcasts and handles each by its action. It saves the registration id in
 * preferences, logs custom messages and connection changes, and for an opened notification parses
 * the extras JSON and starts the main screen. Every other action is only logged. Any exception
 * during handling, for example from a missing extras bundle, is caught by the outer handler and
 * logged, so it does not leave onReceive.
 */
package com.org.lovemoney_android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.org.lovemoney_android.activity.MainActivity;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction());
            // Builds a dump of the extras for the debug log; a null bundle throws here and is
            // caught below.
            Log.d("", "" + extrasToString(bundle));
            PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
                // Stored under "JPUSH_ID" in preferences, replacing any earlier value.
                prefsHelper.putString("JPUSH_ID", regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                //打开了推送
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                try {
                    // If the extras are not a JSON object or have no "pushType" key, a
                    // JSONException is thrown and only logged, and the main screen is not opened.
                    JSONObject extrasJson = new JSONObject(extras);
                    String pushType = extrasJson.get("pushType").toString();
                    handleOpenedNotification(context, extrasJson, pushType);
                } catch (JSONException e) {
                    Log.e("JPush", "Get message extra JSON error!");
                }

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                // rich push callbacks are ignored
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the broadcast carries no connection flag.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d("JPush", "[MyReceiver] 接收Registration Id11 : " + regId);
                Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + e);
        }
    }

    // 打印所有的 intent extra 数据
    private String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id and connection flag are skipped. The extras JSON is parsed and its
        // keys walked, but nothing from it is appended, so it adds nothing to the result. Every
        // other key is appended with its getString value, which shows as null for values that are
        // not strings.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                // skipped
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                // skipped
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (!TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    try {
                        JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        Iterator<String> it = json.keys();

                        while (it.hasNext()) {
                            it.next().toString();
                        }
                    } catch (JSONException e) {
                        Log.e("JPush", "Get message extra JSON error!");
                    }
                }

            } else {

                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void handleOpenedNotification(Context context, JSONObject extrasJson, String pushType) {
        Intent homeIntent;
        // Starts MainActivity for every push type. FLAG_ACTIVITY_NEW_TASK is needed because the
        // context here belongs to a receiver, not to an activity.
        homeIntent = new Intent(context, MainActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);
    }
}
