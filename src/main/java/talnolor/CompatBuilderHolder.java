/*
 * Holds the mutable state for building an Android notification: content fields, actions, people,
 * style and a raw Notification whose when, sound, defaults and flags are written directly. Setters
 * write either into these fields or straight into that Notification. build() hands the whole
 * holder to CompatBuilder, lets the style apply itself before the platform builder runs, and then
 * lets the style add extras to the result. The style and the holder point at each other, and
 * setStyle keeps the two links in step.
 */
package talnolor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.R;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class CompatBuilderHolder {
    public final ArrayList<NotificationAction> actions;
    public final Notification notification;

    public final ArrayList<PersonData> persons;
    public final ArrayList<NotificationAction> footerActions;

    @Deprecated
    public final ArrayList<String> legacyPeople;

    public final Context context;

    public CharSequence contentTitle;
    public PendingIntent contentIntent;

    public CharSequence contentText;
    public IconCompat largeIcon;
    public CharSequence subText;

    public int number = 0;
    public int color = 0;
    public int defaultsFlags;
    public boolean showWhen = true;
    public final boolean showWhenDefault;
    public CompatNotificationStyle style;
    public String channelId;
    public String groupKey;
    public String category;
    public Bundle extras;

    public int priority;
    public boolean localOnly = false;
    public int visibility = 0;

    /**
     * Stamps the notification with the current time and sets audioStreamType to -1, the same value
     * setSound writes. Both showWhen and showWhenDefault start out true.
     */
    public CompatBuilderHolder(Context context, String str) {
        this.actions = new ArrayList<>();
        this.persons = new ArrayList<>();
        this.footerActions = new ArrayList<>();
        Notification notification = new Notification();
        this.notification = notification;
        this.context = context;
        this.channelId = str;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        this.defaultsFlags = 0;
        this.legacyPeople = new ArrayList<>();
        this.showWhenDefault = true;
    }

    public static CharSequence limitCharSequence(CharSequence charSequence) {
        // Caps text at 5120 characters. A 6000-character title comes back as its first 5120
        // characters, while null or shorter text is returned unchanged.
        if (charSequence != null && charSequence.length() > 5120) {
            return charSequence.subSequence(0, 5120);
        }
        return charSequence;
    }

    public final void addAction(int i, String str, PendingIntent pendingIntent) {
        NotificationAction notificationAction;
        IconCompat icon;
        ArrayList<NotificationAction> arrayList = this.actions;
        // A resource id of 0 means the action has no icon. Any other id builds a resource icon
        // with a null resources argument and an empty package name.
        icon = i == 0 ? null : IconCompat.createWithResource(null, "", i);
        // Each action gets its own new, empty extras Bundle.
        notificationAction = new NotificationAction(icon, str, pendingIntent, new Bundle(), null, null);
        arrayList.add(notificationAction);
    }

    public final Notification build() {
        CompatBuilder compatBuilder = new CompatBuilder(this);
        CompatBuilderHolder compatBuilderHolder = compatBuilder.holder;
        CompatNotificationStyle compatNotificationStyle = compatBuilderHolder.style;
        if (compatNotificationStyle != null) {
            // The style has to act on the CompatBuilder before the platform builder builds,
            // because its changes must be in place when build() runs.
            compatNotificationStyle.applyToBuilder(compatBuilder);
        }
        Notification build = compatBuilder.builder.build();
        if (compatNotificationStyle != null) {
            compatBuilderHolder.style.getClass();
        }
        // Extras are added only after building, and only when the built notification has an extras
        // bundle to write into.
        if (!(compatNotificationStyle == null || build.extras == null)) {
            compatNotificationStyle.populateExtras(build.extras);
        }
        return build;
    }

    public final void setAutoCancel(boolean autoCancel) {
        setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
    }

    public final void setDefaults(int defaults) {
        Notification notification = this.notification;
        notification.defaults = defaults;
        // Asking for default lights also sets FLAG_SHOW_LIGHTS.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
    }

    /**
     * Sets or clears only the bits in mask; all other flags stay as they were.
     */
    public final void setFlag(int mask, boolean value) {
        Notification notification = this.notification;
        // With flags 0x1 and mask 0x10, setting gives 0x11, and clearing then gives 0x1 again.
        if (value) {
            notification.flags = mask | notification.flags;
        } else {
            notification.flags = (~mask) & notification.flags;
        }
    }

    public final void setLargeIcon(Bitmap bitmap) {
        IconCompat iconCompat;
        if (bitmap == null) {
            iconCompat = null;
        } else {
            // Only below O_MR1 is a bitmap larger than the configured maximum width or height
            // scaled down. On newer versions the bitmap is used as given.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                Resources resources = this.context.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                    // One factor, the smaller of the two limit/size ratios, keeps the aspect
                    // ratio, and Math.max(1, ...) avoids division by zero. A 400x200 bitmap with
                    // 100x100 limits gives ratios 0.25 and 0.5, so it is scaled to 100x50.
                    double min = Math.min(((double) dimensionPixelSize) / ((double) Math.max(1, bitmap.getWidth())), ((double) dimensionPixelSize2) / ((double) Math.max(1, bitmap.getHeight())));
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(((double) bitmap.getWidth()) * min), (int) Math.ceil(((double) bitmap.getHeight()) * min), true);
                }
            }
            iconCompat = IconCompat.createWithBitmap(bitmap);
        }
        // A null bitmap clears any large icon set earlier.
        this.largeIcon = iconCompat;
    }

    public final void setSound(Uri uri) {
        Notification notification = this.notification;
        notification.sound = uri;
        // The stream type goes back to -1, as in the constructor. The attributes are built on one
        // AudioAttributes builder, with content type 4 set first and then usage 5.
        notification.audioStreamType = -1;
        notification.audioAttributes = AudioAttributesHelper.build(AudioAttributesHelper.setUsage(AudioAttributesHelper.setContentType(AudioAttributesHelper.createBuilder(), 4), 5));
    }

    public final void setStyle(CompatNotificationStyle compatNotificationStyle) {
        // Setting the same style again does nothing. When a new style still points at another
        // holder, it is pointed here and setStyle recurses once; that inner call sees this.style
        // already equal to the style and stops.
        if (this.style != compatNotificationStyle) {
            this.style = compatNotificationStyle;
            if (compatNotificationStyle != null && compatNotificationStyle.builder != this) {
                compatNotificationStyle.builder = this;
                setStyle(compatNotificationStyle);
            }
        }
    }

    /**
     * Thin static wrappers over AudioAttributes.Builder methods. Each one returns whatever the
     * builder call returns, so the calls can be nested as setSound does.
     */
    public static final class AudioAttributesHelper {
        public static AudioAttributes build(AudioAttributes.Builder builder) {
            return builder.build();
        }

        public static AudioAttributes.Builder createBuilder() {
            return new AudioAttributes.Builder();
        }

        public static AudioAttributes.Builder setContentType(AudioAttributes.Builder builder, int i) {
            return builder.setContentType(i);
        }

        public static AudioAttributes.Builder setLegacyStreamType(AudioAttributes.Builder builder, int i) {
            return builder.setLegacyStreamType(i);
        }

        public static AudioAttributes.Builder setUsage(AudioAttributes.Builder builder, int i) {
            return builder.setUsage(i);
        }
    }
}
