package de.lorletec.core.notifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import de.fitmitlisa.R;
import de.lorletec.FlavorManager;
import de.lorletec.api.ApiFactory;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.ImageUtils;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.core.glide.GlideUtils;
import de.lorletec.core.glide.SimpleRequestListener;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.messages.ChatActivity;
import de.lorletec.ui.messages.ConversationsFragment;
import de.lorletec.ui.messages.VideoChat;
import de.lorletec.ui.notifications.NotificationsActivity;
import de.lorletec.ui.routine.RoutinePostDetailActivity;
import de.lorletec.ui.woym.WOYMDetailActivity;
import de.notifications.NotificationConsumeCallback;
import de.notifications.model.MessagesGroup;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcels;

import timber.log.Timber;

@Deprecated
public class Notifications {

    /**
     * Cancels the notification with the specified notificationId.
     *
     * @param notificationId The id of the notification.
     */
    public static void cancelNotification(Context context, int notificationId) {
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Timber.e("NotificationManager could not be created");
            return;
        }

        notificationManager.cancel(notificationId);
    }

    /**
     * Handles the intent used to show up the app if user clicks on a push notification.
     * @param activity the activity which is used to start the activity
     * @param intent the intent received
     * @return true if intent has been handled else false
     */
    public static boolean handleNotificationIntent(final Activity activity, Intent intent) {
        // Only intents carrying a notification type are handled; returning false lets the caller
        // process the intent normally.
        if (intent == null || !intent.hasExtra("EXTRA_NOTIFICATION_TYPE")) {
            return false;
        }
        int type = intent.getIntExtra("EXTRA_NOTIFICATION_TYPE", -1);
        // -1 is the fallback passed to getIntExtra, so it marks an extra of the wrong type and not
        // a real notification type.
        if (type == -1) {
            return false;
        }
        switch (type) {
            case 100: {
                if (!intent.hasExtra("EXTRA_NOTIFICATION")) {
                    // simply start the activity
                    NotificationsActivity.start(activity);
                    break;
                }
                // If the wrapped message is missing or has no type, the case breaks out but still
                // reports the intent as handled.
                Message m = Parcels.unwrap(intent.getParcelableExtra("EXTRA_NOTIFICATION"));
                if (m == null || m.type == null) {
                    // cannot handle this message
                    break;
                }
                // Stream messages open the detail screen directly; other messages show a dialog
                // only when they have a body, otherwise nothing is shown.
                if (m.type == MessageType.stream) {
                    WOYMDetailActivity.start(activity, m.targetId);
                } else if (!Empty.isEmpty(m.body)) {
                    // simply show the dialog
                    new AlertDialog.Builder(activity)
                            .setTitle(m.title).setPositiveButton("ok", (dialog, which) -> Notifications.openMessageTarget(m, activity, dialog, which))
                            .setMessage(m.body)
                            .create().show();
                }
                break;
            }
            case de.notifications.Notifications.NOTIFICATION_TYPE: {
                de.notifications.Notifications.handleIntent(activity, intent,
                        MainActivity.class,
                        ConversationsFragment.class,
                        NotificationsActivity.class,
                        VideoChat.class,
                        RoutinePostDetailActivity.class,
                        ChatActivity.class,
                        WOYMDetailActivity.class,
                        new NotificationConsumeCallback() {
                            @Override
                            public void onMessage(de.notifications.model.Message m) {
                                // Deep-link handling belongs to the flavor; without a processor
                                // the message is ignored.
                                DeepLinkProcessorBase p = FlavorManager.createDeepLinkProcessor();
                                if (p != null) {
                                    p.processMessage(activity, m);
                                }
                            }

                            @Override
                            public void onMessagesGroup(MessagesGroup messagesGroup) {
                                Notifications.showGroupDialog(activity, messagesGroup);
                            }
                        });
                break;
            }
            default: {
                // all other types are handled by the flavor
                FlavorManager.onNotificationAction(intent, activity, type);
                break;
            }
        }
        // Every known or flavor-handled type counts as handled, even when nothing visible
        // happened.
        return true;
    }

    private static Bitmap loadLauncherBitmap(Context context) {
        // loaded only up to Lollipop
        Bitmap bitmap = null;
        // On newer versions this returns null, so the notification has no large icon unless an
        // image was loaded.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        return bitmap;
    }

    /**
     * Starts an activity or shows related content depending on {@link Message#type}.
     * Used as callback listener for {@link AlertDialog}.
     */
    private static void openMessageTarget(Message m, Activity activity, DialogInterface dialog, int which) {
        // Only chat and stream have targets; other message types just close the dialog.
        switch (m.type) {
            case chat: {
                ChatActivity.start(activity, m.targetId);
                break;
            }
            case stream:
                NotificationsActivity.start(activity);
                break;
        }
    }

    /**
     * Declines a checkout
     * Used as callback listener for {@link AlertDialog}.
     */
    private static void onDeclineClicked(Activity activity, de.notifications.model.Message m, DialogInterface dialog, int which) {
        ApiFactory.respondToCheckout(activity, false, m.targetId);
    }

    /**
     * Accepts a checkout
     * Used as callback listener for {@link AlertDialog}.
     */
    private static void onAcceptClicked(Activity activity, de.notifications.model.Message m, DialogInterface dialog, int which) {
        ApiFactory.respondToCheckout(activity, true, m.targetId);
    }

    /**
     * Shows a dialog for the first message of the group
     */
    private static void showGroupDialog(Activity activity, MessagesGroup messagesGroup) {
        // Only the first message of the group is shown; an empty group or a message without a body
        // shows no dialog.
        if (Empty.isEmptyList(messagesGroup.messages)) {
            return;
        }
        de.notifications.model.Message m = messagesGroup.messages.get(0);
        if (Empty.isEmpty(m.body)) {
            return;
        }
        // The positive button is labelled "no" and declines, and the negative button is labelled
        // "yes" and accepts, so swapping labels would invert the answer sent.
        new AlertDialog.Builder(activity)
                .setTitle(m.title)
                .setPositiveButton(R.string.no, (dialog, which) -> Notifications.onDeclineClicked(activity, m, dialog, which))
                .setNegativeButton(R.string.yes, (dialog, which) -> Notifications.onAcceptClicked(activity, m, dialog, which))
                .setMessage(m.body).create().show();
    }

    /**
     * Shows a push notification which opens the app on user interaction.
     * @param context the context
     * @param message the object for the notification data
     */
    public static void showNotification(final Context context, final Message message) {
        // With an image URL the notification is posted from the load callback; if loading fails,
        // it is posted without the image.
        if (!Empty.isEmpty(message.imageUrl)) {
            // custom PNs with image are supported
            Glide.with(context)
                    .asBitmap()
                    .load(message.imageUrl)
                    .apply(GlideUtils.defaultOptions)
                    .listener(new SimpleRequestListener<Bitmap>() {
                        @Override
                        public boolean onImageLoaded(Bitmap resource, Object model) {
                            postNotification(context, message, resource);
                            return super.onImageLoaded(resource, model);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            postNotification(context, message, null);
                            return super.onLoadFailed(e, model, target, isFirstResource);
                        }
                    }).submit();
            return;
        }
        postNotification(context, message, null);
    }

    private static void postNotification(Context context, Message message, Bitmap bmp) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Timber.e("NotificationManager could not be created");
            return;
        }

        // The type and the parceled message travel in the intent so handleNotificationIntent can
        // rebuild the message when it is tapped.
        Intent intent = new Intent(context, MainActivity.class);
        // The same value is used as both the intent type and the notification id, so messages of
        // one type replace each other's notification.
        intent.putExtra("EXTRA_NOTIFICATION_TYPE", message.geNotificationId());
        intent.putExtra("EXTRA_NOTIFICATION", Parcels.wrap(message));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, message.geNotificationChannel())
                .setSmallIcon(R.drawable.assets_ic_icon_notification)
                .setTicker(message.title)
                .setContentTitle(message.title);

        if (bmp == null) {
            bmp = loadLauncherBitmap(context);
        }

        builder.setLargeIcon(bmp);

        if (!Empty.isEmpty(message.body)) {
            builder.setContentText(message.body);
            // Poi messages keep a single collapsed line of text instead of the expandable big text
            // style.
            if (message.type != MessageType.poi) {
                // expandable notification
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message.body));
            }
        }

        // Custom layouts are used only when a second title exists, and they reuse the same bitmap
        // as the large icon.
        if (!Empty.isEmpty(message.title2)) {
            populateRemoteViews(builder, context, message, bmp);
        }
        builder
                .setColor(ContextCompat.getColor(context, R.color.primary_dark))
                .setAutoCancel(true)
                .setDefaults(1)
                .setContentIntent(PendingIntent.getActivity(context, message.geNotificationId(), intent, PendingIntent.FLAG_CANCEL_CURRENT));
        notificationManager.notify(message.geNotificationId(), builder.build());
    }

    /**
     * Shows a progress notification without an action, see
     * {@link #showProgressNotificationDetailed(Context, String, String, NotificationCompat.Action, long, long, boolean, int)}
     * @param context the context
     * @param text the text
     * @param detailedText the detailed text
     * @param transferredBytes the bytes transferred so far
     * @param totalBytes amount of bytes for scaling; no progress bar is shown if not positive
     * @param notificationId the id to use
     */
    public static void showProgressNotification(Context context, String text, String detailedText, long transferredBytes,
                                                long totalBytes, int notificationId) {
        showProgressNotificationDetailed(context, text, detailedText, null, transferredBytes, totalBytes, false, notificationId);
    }

    /**
     * This method will create an ongoing notification which has progress
     *
     * @param context the context
     * @param text the text
     * @param detailedText the detailed text
     * @param action the action which will be added to the notification button
     * @param transferredBytes the bytes transferred so far
     * @param totalBytes amount of bytes for scaling; no progress bar is shown if not positive
     * @param isInProgress to show the proress bar as indeterminate.
     * @param notificationId the id to use
     */
    public static void showProgressNotificationDetailed(Context context, String text, String detailedText,
                                                        NotificationCompat.Action action, long transferredBytes,
                                                        long totalBytes, boolean isInProgress, int notificationId) {
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Timber.e("NotificationManager could not be created");
            return;
        }

        // Progress notifications share a single channel and alert only once, so the updates of a
        // running transfer don't sound again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CHANNEL_PROGRESS")
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.assets_ic_icon_notification)
                .setLargeIcon(loadLauncherBitmap(context))
                .setContentTitle(text)
                .setContentText(detailedText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(detailedText));

        // Indeterminate mode wins over byte counts; a non-positive total shows no bar and keeps
        // the given detailed text.
        if (isInProgress) {
            builder.setProgress(0, 0, true);
        } else if (totalBytes > 0) {
            // a determinate progress replaces the big text style
            builder.setStyle(null);
            // The bar is scaled to 1000 steps for finer resolution; e.g. 512000 of 2048000 bytes
            // gives 250/1000 and the text "25% (500 KB)".
            double progress = (double) transferredBytes / (double) totalBytes;
            builder.setProgress(1000, (int) Math.round(1000 * progress), false);
            // The percentage is truncated rather than rounded, so it can lag the bar slightly;
            // Locale.US keeps the digits and grouping consistent.
            detailedText = String.format(Locale.US, "%d%% (%,d KB)", (int) (progress * 100), transferredBytes / 1024);
            builder.setContentText(detailedText);
        }

        if (action != null) {
            builder.addAction(action);
        }

        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Related to {@link #showProgressNotification(Context, String, String, long, long, int)} and
     * {@link #showProgressNotificationDetailed(Context, String, String, NotificationCompat.Action, long,
     *                                           long, boolean, int)}
     * @param context the context
     * @param text the text
     * @param detailedText the detailed text
     * @param action the action which will be added to the notification button
     * @param showMarquee to show the progress bar as indeterminate.
     * @param notificationId the id to use
     */
    public static void showActionProgressNotification(Context context, String text, String detailedText,
                                                      NotificationCompat.Action action, boolean showMarquee, int notificationId) {
        // Zero totals mean only an indeterminate bar, or no bar at all, can appear here.
        showProgressNotificationDetailed(context, text, detailedText, action, 0, 0, showMarquee, notificationId);
    }

    /**
     * Creates a beacon notification.
     * @param context the context
     * @param text the notification text
     * @param shopBeacon if true, then a shop beacon
     * @param workoutBeacon if true, then a workout beacon
     */
    public static void showBeaconNotification(Context context, String text, boolean shopBeacon, boolean workoutBeacon) {
        Message m = new Message(context.getString(R.string.app_name), text);
        if (shopBeacon) {
            m.type = MessageType.kontaktio_shop;
            // Shop and workout beacons share id 102, so one replaces the other; info beacons keep
            // the message's default id.
            m.notificationId = 102;
        } else if (workoutBeacon) {
            m.type = MessageType.kontaktio_workout;
            m.notificationId = 102;
        } else {
            m.type = MessageType.kontaktio_info;
        }
        showNotification(context, m);
    }

    private static void populateRemoteViews(NotificationCompat.Builder builder, Context context, Message m, Bitmap bmp) {
        RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification);
        RemoteViews notificationBigView = new RemoteViews(context.getPackageName(), R.layout.notification_big);
        int size = SystemUtils.getDimensionPixels(context.getResources(), R.dimen.notification_image_size);
        Bitmap scaledBmp = ImageUtils.scaleBitmap(bmp, size);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // The separator is a bullet padded with non-breaking spaces, placed ahead of the current
        // time.
        String time = Html.fromHtml("&nbsp;&nbsp;\u2022&nbsp;&nbsp;") + timeFormat.format(new Date());
        if (scaledBmp != null) {
            notificationView.setImageViewBitmap(R.id.image, scaledBmp);
        }
        notificationView.setTextViewText(R.id.title, m.title);
        notificationView.setTextViewText(R.id.body, m.body);
        // The collapsed layout shows the second title and time only from API 24 on; the expanded
        // layout always shows them.
        if (Build.VERSION.SDK_INT >= 24) {
            notificationView.setTextViewText(R.id.title2, m.title2);
            notificationView.setTextViewText(R.id.time, time);
        }

        // Unlike the collapsed view, this sets the image even when the scaled bitmap is null.
        notificationBigView.setImageViewBitmap(R.id.image, scaledBmp);
        notificationBigView.setTextViewText(R.id.title2, m.title2);
        notificationBigView.setTextViewText(R.id.title, m.title);
        notificationBigView.setTextViewText(R.id.time, time);
        notificationBigView.setTextViewText(R.id.body, m.body);

        builder.setCustomContentView(notificationView);
        builder.setCustomBigContentView(notificationBigView);
    }
}
