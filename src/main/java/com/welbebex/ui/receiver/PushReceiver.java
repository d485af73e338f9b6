/*
 * Turns each JPush notification-received broadcast into a WeatherReceiver. It is built from the
 * push's title, its alert text and a PendingIntent that opens WeatherActivity.
 */
package com.welbebex.ui.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.welbebex.ui.controllers.WeatherActivity;

/**
 * Hears JPush's push message (the weather of the city tag) and posts it through WeatherReceiver
 * as a notification that opens WeatherActivity.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other JPush action is ignored.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            String title = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            // Either extra is null when the push did not carry it; both are passed on unchanged.
            String content = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            Intent weather = new Intent(context, WeatherActivity.class);
            // Started from a receiver, outside any activity task.
            weather.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 makes every push reuse the same PendingIntent, which
            // FLAG_UPDATE_CURRENT refreshes in place. Newer Android versions require a mutability
            // flag such as FLAG_IMMUTABLE.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, weather,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            new WeatherReceiver(context, pendingIntent, title, content);
        }
    }
}
