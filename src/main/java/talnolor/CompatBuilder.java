/*
 * Copies a CompatBuilderHolder's state into a platform Notification.Builder, all within the
 * constructor, so the builder field is complete once construction returns. Title, texts, content
 * intent, number, colour, category, group, visibility and priority come from the holder's own
 * fields. The small icon, time, delete intent, vibration, lights, defaults and flag bits come from
 * the holder's notification. Sound, large icon and extras are set only when present, and each
 * holder action is rebuilt as a platform action.
 */
package talnolor;

import android.app.Notification;
import android.content.Context;

/**
 * The platform Notification.Builder filled from a CompatBuilderHolder's state: icon, texts,
 * intents, sound and light settings, flags, actions and extras; a style may then add to it.
 */
public final class CompatBuilder {
    public final CompatBuilderHolder holder;
    public final Context context;
    public final Notification.Builder builder;

    public CompatBuilder(CompatBuilderHolder holder) {
        this.holder = holder;
        this.context = holder.context;
        Notification notification = holder.notification;
        // The channel id goes to the constructor; each flag setter tests one bit of
        // notification.flags, so flags holding only FLAG_AUTO_CANCEL give auto-cancel true and
        // ongoing and alert-once false.
        Notification.Builder builder = new Notification.Builder(holder.context, holder.channelId)
                .setWhen(notification.when)
                .setShowWhen(holder.showWhen)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContentTitle(holder.contentTitle)
                .setContentText(holder.contentText)
                .setSubText(holder.subText)
                .setContentIntent(holder.contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setNumber(holder.number)
                .setColor(holder.color)
                .setCategory(holder.category)
                .setGroup(holder.groupKey)
                .setLocalOnly(holder.localOnly)
                .setVisibility(holder.visibility)
                .setPriority(holder.priority);
        // The sound is set together with its audio attributes, and only when the notification has
        // a sound.
        if (notification.sound != null) {
            builder.setSound(notification.sound, notification.audioAttributes);
        }
        if (holder.largeIcon != null) {
            builder.setLargeIcon(holder.largeIcon.toIcon(holder.context));
        }
        // Actions are added in the holder's list order; an action without an icon is built with a
        // null icon.
        for (NotificationAction action : holder.actions) {
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                    action.icon != null ? action.icon.toIcon(holder.context) : null, action.title, action.actionIntent);
            if (action.extras != null) {
                actionBuilder.addExtras(action.extras);
            }
            actionBuilder.setAllowGeneratedReplies(action.allowGeneratedReplies);
            builder.addAction(actionBuilder.build());
        }
        if (holder.extras != null) {
            builder.addExtras(holder.extras);
        }
        // Assigned last, so the field never holds a partly filled builder.
        this.builder = builder;
    }
}
