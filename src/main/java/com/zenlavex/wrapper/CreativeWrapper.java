/*
 * Posts notifications that open the named activity, carrying extras gathered beforehand with
 * addNotificationExtra in a shared bundle that is emptied after each notification. initWrapper
 * only records the debug flag, which gates the log line.
 */
package com.zenlavex.wrapper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class CreativeWrapper {
    private static boolean debug;
    private static final Bundle extras = new Bundle();
    private static int notificationId = 0;

    public static void initWrapper(Activity activity, String appName, String version, String packageName, String developer, boolean isDebug) {
        debug = isDebug;
    }

    public static void addNotificationExtra(String key, String value) {
        extras.putString(key, value);
    }

    public static void createNotification(Context context, String className, String iconName, String title, String body) {
        String channel = context.getPackageName();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Channel id and name are the package name; recreating an existing channel has no effect.
        manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        // putExtras copies the bundle's entries, so clearing it next leaves this intent's extras
        // intact.
        Intent intent = new Intent().setClassName(context, className).putExtras(extras);
        extras.clear();
        // Incremented before use, so ids start at 1 and every notification has its own id and
        // PendingIntent request code; with FLAG_UPDATE_CURRENT a shared code would overwrite an
        // earlier notification's extras.
        notificationId++;
        manager.notify(notificationId, new Notification.Builder(context, channel)
                .setSmallIcon(context.getResources().getIdentifier(iconName, "drawable", channel))
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(PendingIntent.getActivity(context, notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
        if (debug) Log.d("CreativeWrapper", "createNotification : " + title);
    }
}
