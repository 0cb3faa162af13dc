/*
 * Holds the parts of a notification action: icon, a title passed through
 * CompatBuilderHolder.limitCharSequence, the PendingIntent, extras and remote inputs.
 */
package talnolor;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {

    @Deprecated
    public int iconResId;
    public IconCompat icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public final RemoteInput[] remoteInputs;
    public final boolean showsUserInterface;
    public boolean allowGeneratedReplies;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent actionIntent, Bundle extras, RemoteInput[] remoteInputs, RemoteInput[] dataOnlyInputs) {
        allowGeneratedReplies = true;
        this.icon = icon;
        // iconResId is set only for resource-type icons; otherwise it stays 0.
        if (icon != null && icon.getType() == IconCompat.TYPE_RESOURCE) {
            iconResId = icon.getResId();
        }
        this.title = CompatBuilderHolder.limitCharSequence(title);
        this.actionIntent = actionIntent;
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        // showsUserInterface and allowGeneratedReplies are true after construction; only
        // allowGeneratedReplies can change later.
        this.showsUserInterface = true;
        this.allowGeneratedReplies = true;
    }
}
