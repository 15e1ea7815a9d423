/*
 * Shows delayed local notifications by posting one runnable per id to a lazily started background
 * handler. update first removes any pending post for the id and then registers a new one, and
 * cancel removes it. When a post runs, it shows the notification only if the app is in the
 * background; pending posts live only in the handler's in-memory queue.
 */
package sdk.gamelg;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.cookingchef.kitchen.free.R;

import java.util.List;

/**
 * Schedules local notifications as delayed runnables on one background handler, each tagged with
 * its notification id as an interned string token, since the handler matches tokens by identity.
 */
public class LocalNotificationManagerUtils {
    private static Handler mHandler;
    private static boolean initialized;

    public static void cancelLocalNotification(int notificationID)
    {

        // Drops only a post that has not run yet; a notification already on screen stays there.
        getHandler().removeCallbacksAndMessages(Integer.toString(notificationID).intern());
    }
    private static Handler getHandler(){
        // The thread is created on first use and never quit, so every post runs on this one
        // looper.
        if(!initialized){
            initialized = true;
            HandlerThread thread = new HandlerThread("Notifier");
            thread.start();
            mHandler = new Handler(thread.getLooper());
        }
        return mHandler;
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static boolean isAppOnBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // With no process list, the app is treated as in the foreground, so the notification is
        // skipped.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // Importance values grow as a process matters less, so anything above visible
                // counts as background; the first process matching the package name decides.
                if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    return true;
                }
                break;
            }
        }
        return false;
    }
    public static void registerLocalNotification(Context context,
                                                 final int notificationID,
                                                 final long sec,
                                                 final String message,
                                                 final String title,
                                                 final String ticker) {

        final Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(message);
        // The displayed time is now plus sec seconds; for example, sec = 60 puts it one minute
        // after the call.
        builder.setWhen(System.currentTimeMillis()+sec*1000);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        // Every notification uses the same request code and intent, so all ids share one
        // PendingIntent that opens the context's class.
        builder.setContentIntent(PendingIntent.getActivity(context,
                R.string.app_name,
                new Intent(context, context.getClass()),
                PendingIntent.FLAG_UPDATE_CURRENT));

        final Notification notification = builder.getNotification();
        Runnable runnable = new Runnable() {
            public void run() {
                // If the app is visible when the post runs, the notification is dropped, not
                // retried.
                if(!isAppOnBackground(context)){
                    return;
                }
                getNotificationManager(context).notify(notificationID, notification);

            }
        };
        // uptimeMillis stops during deep sleep, so on a sleeping device the post can run later
        // than the displayed time.
        getHandler().postAtTime(runnable,
                Integer.toString(notificationID).intern(),
                SystemClock.uptimeMillis() + sec*1000);
    }

    public static void updateLocalNotification(Context context,
                                               final int notificationID,
                                               final long sec,
                                               final String message,
                                               final String title,
                                               final String ticker) {
        // Removing first means two update calls for one id leave one pending post, not two.
        getHandler().removeCallbacksAndMessages(Integer.toString(notificationID).intern());
        registerLocalNotification(context, notificationID,sec, message, title, ticker);
    }
}
