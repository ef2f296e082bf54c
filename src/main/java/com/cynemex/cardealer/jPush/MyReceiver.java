/*
 * Handles JPush broadcasts by logging each incoming intent with all its extras, then branching on
 * the action string. Only the notification-opened action moves the user: it reads the EXTRA JSON
 * and, for a noticeType of "3" or "4", opens the buyer or seller management screen when the stored
 * per_login flag is true, or the login screen otherwise. Custom messages are logged through
 * processCustomMessage, and registration, notification-received, rich-push and connection actions
 * are logged only. Activities are started from the receiver's context, which is why switchActivity
 * adds FLAG_ACTIVITY_NEW_TASK.
 */
package com.cynemex.cardealer.jPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tz.common.util.PreferencesUtils;
import com.cynemex.cardealer.activity.CarDealerManagerActivity;
import com.cynemex.cardealer.activity.CarSourceManagerActivity;
import com.cynemex.cardealer.activity.LoginActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception here is caught and logged below, and the broadcast then ends with nothing
        // further done. This includes a null extras bundle reaching printBundle and EXTRA text that is not
        // JSON.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before any action check, so every broadcast, including unhandled
            // actions, has its extras dumped to the log.
            Log.d(TAG, "[MyReceiver-Log] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here, not stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                Log.e(TAG, "--------------------jpush-通知-----------------------------");
                // Every key of the EXTRA object is scanned; only the noticeType key leads to
                // navigation.
                JSONObject obj = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

                Iterator<String> it = obj.keys();
                while (it.hasNext()) {
                    // 获得key
                    String myKey = it.next();
                    String value = obj.optString(myKey);
                    System.out.println("myKey==" + myKey);
                    System.out.println("value==" + value);
                    Log.e(TAG, "--------------------jpush-通知-----------------------------" + myKey);
                    Log.e(TAG, "--------------------jpush-通知-----------------------------" + value);
                    // Example: EXTRA {"noticeType":"4"} with per_login true opens
                    // CarSourceManagerActivity, and with per_login false or unset opens
                    // LoginActivity; a value such as "1" opens nothing.
                    if ("noticeType".equals(myKey)) {
                        if ("3".equals(value)) {
                            //跳转到买家开拓界面
                            if (PreferencesUtils.getBoolean("per_login", false)) {
                                switchActivity(context, CarDealerManagerActivity.class, null);
                            } else {
                                switchActivity(context, LoginActivity.class, null);
                            }
                        } else if ("4".equals(value)) {
                            //跳转到卖家开拓界面
                            if (PreferencesUtils.getBoolean("per_login", false)) {
                                switchActivity(context, CarSourceManagerActivity.class, null);
                            } else {
                                switchActivity(context, LoginActivity.class, null);
                            }
                        }
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the extra is absent, so a missing flag is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }

    }

    // 打印所有的 intent extra 数据

    private static String printBundle(Bundle bundle) {
        // Builds one line per key, each starting with a newline; the int and boolean keys use
        // typed getters because getString returns null for values of another type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey-EXTRA_NOTIFICATION_ID:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey-EXTRA_CONNECTION_CHANGE:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA string adds no line and only logs an info message.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                // A parse failure is caught here, so a malformed EXTRA only drops its lines from
                // the dump instead of ending onReceive at this step.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey-EXTRA_EXTRA:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is read as a string, so a non-string value appears as null in the
                // dump.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Reads the message text and its extras and writes both to the error log; nothing is shown to
     * the user.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.e(TAG, "--------------------jpush-消息-----------------------------");
        Log.e(TAG, message);
        Log.e(TAG, extras);
    }

    /**
     * 界面跳转
     */
    protected void switchActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Needed because a receiver's context is not an Activity, and starting an activity from it
        // without this flag throws AndroidRuntimeException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike the overload above, setFlags replaces all of the intent's flags with the given value,
     * so the caller must include FLAG_ACTIVITY_NEW_TASK itself when the context is not an
     * Activity.
     */
    private void switchActivity(Context context, Class<?> cls, Bundle bundle, int flag) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setFlags(flag);
        context.startActivity(intent);
    }

}
