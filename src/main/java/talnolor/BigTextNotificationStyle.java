/*
 * Applies a platform big-text notification style to the wrapped Notification.Builder, with the
 * inherited bigTitle as title and text as body. getTemplateName reports the matching AndroidX
 * style class name.
 */
package talnolor;

import android.app.Notification;

public final class BigTextNotificationStyle extends CompatNotificationStyle {
    public CharSequence text;

    @Override
    public final void applyToBuilder(CompatBuilder compatBuilder) {
        new Notification.BigTextStyle(compatBuilder.builder).setBigContentTitle(this.bigTitle).bigText(this.text);
    }

    @Override
    public final String getTemplateName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
