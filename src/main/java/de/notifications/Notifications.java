package de.notifications;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import de.fitmitlisa.R;
import de.notifications.model.Message;
import de.notifications.model.MessagesGroup;
import de.notifications.model.NotificationAction;
import de.notifications.model.NotificationConsumeResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The app's push notifications: the channels messages are shown in; a push's messages, grouped
 * by kind and object into one notification each, with quick actions that the app's receiver of
 * {@link #ACTION_NOTIFICATION} consumes ({@link #consumeAction}); and the tap, which opens the
 * app's launcher with notification type 104 ({@link #handleIntent}).
 */
public class Notifications {

    /**
     * The channel push messages are shown in.
     */
    public static final String CHANNEL_PUSH = "CHANNEL_PN";

    /**
     * The broadcast of a quick action (sent within the app's package).
     */
    public static final String ACTION_NOTIFICATION = "de.notifications.ACTION_NOTIFICATION";

    /**
     * The notification type of the tap intent.
     */
    public static final int NOTIFICATION_TYPE = 104;

    private static final String EXTRA_GROUP = "EXTRA_MESSAGES_GROUP";
    private static final String EXTRA_ACTION = "EXTRA_NOTIFICATION_ACTION";
    private static final String EXTRA_SECRET = "EXTRA_NOTIFICATION_SECRET";
    /**
     * The key of the reply typed into a notification.
     */
    public static final String EXTRA_REPLY = "EXTRA_REPLY";

    /**
     * The groups shown, by key, until they are tapped or answered.
     */
    private static final Map<String, MessagesGroup> GROUPS = new HashMap<>();

    /**
     * Creates the push message and progress channels, if they don't exist yet.
     */
    public static void ensureConfigured(Context context) {
        // Channels exist only from Android 8 (O); on earlier versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            // The push channel is named after the app's label.
            createNotificationChannel(context, CHANNEL_PUSH, name.toString(), true);
            // the app's progress notifications (core.notifications.Notifications) are shown in it
            createNotificationChannel(context, "CHANNEL_PROGRESS", context.getString(R.string.push_channel_progress), false);
        }
    }

    /**
     * Creates a notification channel, if it doesn't exist yet.
     *
     * @param important whether its notifications make a sound (high importance)
     */
    public static void createNotificationChannel(Context context, String id, String name, boolean important) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An existing channel is left as it is, so a changed name or importance here does not
        // reach a channel the device already has.
        if (manager == null || manager.getNotificationChannel(id) != null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(id, name,
                important ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * Shows the message of a push's data: it joins the notification of its group (same kind and
     * object), which shows the latest message and the quick actions of the kind.
     *
     * @return false when the data holds no message of a known group
     */
    public static boolean showMessage(Context context, Map<String, String> data) {
        Message m = Message.fromData(data);
        if (m == null) {
            return false;
        }
        ensureConfigured(context);
        MessagesGroup group;
        // Every access to GROUPS holds its lock, since pushes and action broadcasts may arrive on
        // different threads. The map lives only in memory, so after the process restarts, a group
        // starts again with one message.
        synchronized (GROUPS) {
            // The key is kind and object. For example, groupType chat with targetId 42 gives
            // "chat:42", and every message with that key updates one notification.
            String key = m.groupType + ":" + m.targetId;
            group = GROUPS.get(key);
            if (group == null) {
                group = new MessagesGroup(m.groupType, key);
                GROUPS.put(key, group);
            }
            group.messages.add(m);
        }
        post(context, group);
        return true;
    }

    private static void post(Context context, MessagesGroup group) {
        // notify and done both use the key's hash as the notification id, so the same group
        // replaces its own notification.
        int id = group.key.hashCode();
        Message last = group.last();
        // The tap opens the launcher activity. CLEAR_TOP with SINGLE_TOP hands the intent to a
        // running instance instead of stacking a new one.
        Intent tap = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The group is serialized into the intent at this moment. With FLAG_UPDATE_CURRENT and the
        // same request code, a later message replaces these extras, so the tap carries the latest
        // group.
        tap.putExtra("EXTRA_NOTIFICATION_TYPE", NOTIFICATION_TYPE)
                .putExtra(EXTRA_GROUP, group)
                .putExtra(EXTRA_SECRET, secret(context))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The channel constructor exists only from Android 8. Earlier versions have no channels.
        Notification.Builder builder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_PUSH) : new Notification.Builder(context))
                .setSmallIcon(R.drawable.assets_ic_icon_notification)
                .setContentTitle(last.title)
                .setContentText(last.body)
                .setStyle(new Notification.BigTextStyle().bigText(last.body))
                .setNumber(group.messages.size())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, tap,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Only these kinds get quick actions; the others can only be tapped.
        switch (group.type) {
            case checkout:
                builder.addAction(action(context, group, NotificationAction.checkout_leave, R.string.push_action_leave, false));
                builder.addAction(action(context, group, NotificationAction.checkout_stay, R.string.push_action_stay, false));
                break;
            case train2gether:
                builder.addAction(action(context, group, NotificationAction.accept_train2gether, R.string.push_action_accept, false));
                builder.addAction(action(context, group, NotificationAction.decline_train2gether, R.string.push_action_decline, false));
                break;
            case chat:
            case comment:
                builder.addAction(action(context, group, NotificationAction.reply, R.string.push_action_reply, true));
                break;
            default:
                break;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    private static Notification.Action action(Context context, MessagesGroup group, NotificationAction action,
                                              int label, boolean reply) {
        // setPackage limits the broadcast to this app's receivers.
        Intent intent = new Intent(ACTION_NOTIFICATION).setPackage(context.getPackageName())
                .putExtra(EXTRA_GROUP, group)
                .putExtra(EXTRA_ACTION, action.name());
        // each action of each group gets its own pending intent; a reply's is filled in by the system
        int requestCode = (group.key + action).hashCode();
        // A reply's intent must be mutable so the system can add the typed text (RemoteInput). All
        // others are immutable. For example, key "chat:42" with action reply gives request code
        // "chat:42reply".hashCode().
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (reply ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE));
        Notification.Action.Builder builder = new Notification.Action.Builder(R.drawable.assets_ic_icon_notification,
                context.getString(label), pi);
        if (reply) {
            builder.addRemoteInput(new RemoteInput.Builder(EXTRA_REPLY).setLabel(context.getString(label)).build());
        }
        return builder.build();
    }

    /**
     * Takes the quick action of a broadcast of {@link #ACTION_NOTIFICATION}: the group's
     * notification is done with.
     *
     * @return the answer to send, or null when there is none (another broadcast, an unknown
     * group, or a reply without text, whose notification stays)
     */
    public static NotificationConsumeResult consumeAction(Context context, Intent intent) {
        if (intent == null || !ACTION_NOTIFICATION.equals(intent.getAction())) {
            return null;
        }
        // This copy of the group holds the messages it had when the notification was last posted.
        MessagesGroup group = (MessagesGroup) intent.getSerializableExtra(EXTRA_GROUP);
        NotificationAction action;
        try {
            // A missing action becomes the string "null", which valueOf rejects, so it returns
            // null here.
            action = NotificationAction.valueOf(String.valueOf(intent.getStringExtra(EXTRA_ACTION)));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (group == null || group.messages.isEmpty()) {
            return null;
        }
        Bundle input = RemoteInput.getResultsFromIntent(intent);
        CharSequence text = input == null ? null : input.getCharSequence(EXTRA_REPLY);
        // An empty or blank reply returns before done, so the notification stays.
        if (action == NotificationAction.reply && (text == null || text.toString().trim().isEmpty())) {
            return null;
        }
        // The answer goes to the newest message's object and parent.
        Message m = group.last();
        NotificationConsumeResult result = new NotificationConsumeResult();
        result.groupType = group.type;
        result.action = action;
        result.targetId = m.targetId;
        result.parentId = m.parentId;
        result.text = text == null ? null : text.toString();
        // The group leaves GROUPS, so the next message of its key starts a new group.
        done(context, group);
        return result;
    }

    /**
     * Opens what the tapped notification of a group (type {@link #NOTIFICATION_TYPE}) is about: a
     * conversation in the chat screen, a post in the post screen, a train-together request in
     * the notifications list; a checkout question goes to the callback's group (the app asks),
     * other news to the callback's message when it has a link, else to the notifications list.
     * The screens get the object's id as EXTRA_ID.
     */
    public static void handleIntent(Activity activity, Intent intent, Class<?> mainActivity,
                                    Class<?> conversationsFragment, Class<?> notificationsActivity,
                                    Class<?> videoChat, Class<?> routinePostDetailActivity,
                                    Class<?> chatActivity, Class<?> woymDetailActivity,
                                    NotificationConsumeCallback callback) {
        // only a tap intent of this app carries its secret; a group that another app hands in is not read
        MessagesGroup group = secret(activity).equals(intent.getStringExtra(EXTRA_SECRET))
                ? (MessagesGroup) intent.getSerializableExtra(EXTRA_GROUP) : null;
        // The group is null both for a normal app start and for a secret that doesn't match.
        if (group == null || group.messages.isEmpty()) {
            return;
        }
        // The notification is removed before anything opens, whatever the kind.
        done(activity, group);
        Message m = group.last();
        switch (group.type) {
            case checkout:
                // A checkout question is not opened here; the callback decides.
                callback.onMessagesGroup(group);
                break;
            case chat:
                open(activity, chatActivity, m.targetId);
                break;
            case comment:
                open(activity, woymDetailActivity, m.targetId);
                break;
            case train2gether:
                open(activity, notificationsActivity, null);
                break;
            default:
                if (m.link != null) {
                    callback.onMessage(m);
                } else {
                    open(activity, notificationsActivity, null);
                }
                break;
        }
    }

    private static void open(Activity activity, Class<?> screen, String id) {
        Intent intent = new Intent(activity, screen);
        // A null id means no EXTRA_ID, e.g. for the notifications list.
        if (id != null) {
            intent.putExtra("EXTRA_ID", id);
        }
        activity.startActivity(intent);
    }

    /**
     * A random key, kept in the app's private preferences, that the tap intents carry.
     */
    private static synchronized String secret(Context context) {
        // The key is created on first use and kept in private preferences. The method is
        // synchronized, so two first calls in one process can't create two different keys.
        SharedPreferences prefs = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        String secret = prefs.getString("secret", null);
        if (secret == null) {
            secret = UUID.randomUUID().toString();
            prefs.edit().putString("secret", secret).apply();
        }
        return secret;
    }

    /**
     * The group was tapped or answered: its notification goes.
     */
    private static void done(Context context, MessagesGroup group) {
        synchronized (GROUPS) {
            GROUPS.remove(group.key);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // This is the same id that post notified with.
            manager.cancel(group.key.hashCode());
        }
    }
}
