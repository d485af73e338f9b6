/*
 * Builds a notification from a title, a text and a tap intent and posts it at once from the
 * constructor, so creating an instance is what shows it. The fixed id 1 means each new one
 * replaces the one shown before. Both SDK branches use the launcher icon as small and large icon;
 * only Lollipop and later also set the gray colour resource on it.
 */
package com.welbebex.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.welbebex.R;

public class WeatherReceiver {

    public WeatherReceiver(Context context, PendingIntent intent, String title, String content) {
        Notification notification = buildNotification(context, intent, title, content);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, notification);
    }

    private Notification buildNotification(Context context, PendingIntent intent, String title, String content) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.mNotification.contentIntent = intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(context.getResources().getColor(R.color.gray));
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            //接收到推送后，通知栏显示图片
        }

        // Asks for a blue light that is on for 100 ms and off for 300 ms; the ticker repeats the
        // content text rather than the title.
        mBuilder.setLights(Color.BLUE, 100, 300)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setTicker(content)
                .setContentText(content);
        mBuilder.setContentIntent(intent);
        // Tapping fires the intent and removes the notification.
        mBuilder.setAutoCancel(true);

        return mBuilder.build();
    }
}
