/*
 * Builds a platform Notification.BigPictureStyle on the builder's wrapped Notification.Builder
 * from the fields of this style. applyToBuilder sets the inherited big title first, then the big
 * picture, and then the large icon, but only when showLargeIcon is set. On API 31 and above it
 * finally turns off the picture in the collapsed view and clears the content description. The
 * nested Api23Impl and Api31Impl classes hold the calls that need those API levels, so they are
 * only reached behind the SDK checks or on the large-icon path. getTemplateName reports the compat
 * template name for this style.
 */
package talnolor;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyle extends CompatNotificationStyle {
    /**
     * When false, applyToBuilder never touches the large icon, so the builder keeps whatever large
     * icon it already has.
     */
    public boolean showLargeIcon;
    public IconCompat bigPicture;
    public IconCompat bigLargeIcon;

    @Override
    public final void applyToBuilder(CompatBuilder builder) {
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(builder.builder).setBigContentTitle(this.bigTitle);
        // A null picture skips both branches below, so no picture is set at all.
        IconCompat iconCompat = this.bigPicture;
        Context context = builder.context;
        if (iconCompat != null) {
            // From API 31 the picture is passed as an Icon built with the builder's context, so
            // any icon kind is accepted; below that only a Bitmap can be passed.
            if (Build.VERSION.SDK_INT >= 31) {
                Api31Impl.setBigPicture(bigPictureStyle, IconCompat.Api23Impl.toIcon(iconCompat, context));
            } else {
                int iconType = iconCompat.mType;
                // An mType of -1 means the kind is read from the wrapped object itself instead of
                // the stored type.
                if (iconType == -1) {
                    iconType = IconCompat.Api23Impl.getType(iconCompat.mObj1);
                }

                // Below API 31 a picture whose resolved type is not 1 is dropped without error.
                if (iconType == 1) {
                    IconCompat iconCompat2 = this.bigPicture;
                    int iconTypeBitmap = iconCompat2.mType;
                    Bitmap bitmap = null;
                    if (iconTypeBitmap == -1) {
                        Object obj = iconCompat2.mObj1;
                        // With an unresolved stored type, a wrapped object that is not a Bitmap
                        // leaves bitmap null, and bigPicture(null) is then called.
                        if (obj instanceof Bitmap) {
                            bitmap = (Bitmap) obj;
                        }
                    } else {
                        if (iconTypeBitmap == 1) {
                            bitmap = (Bitmap) iconCompat2.mObj1;
                        } else {
                            if (iconTypeBitmap == 5) {
                                bitmap = IconCompat.a((Bitmap) iconCompat2.mObj1);
                            } else {
                                throw new IllegalStateException("called getBitmap() on " + iconCompat2);
                            }
                        }
                    }

                    bigPictureStyle = bigPictureStyle.bigPicture(bitmap);
                }
            }
        }

        if (this.showLargeIcon) {
            IconCompat iconCompat3 = this.bigLargeIcon;
            if (iconCompat3 == null) {
                // The cast selects the Bitmap overload; a null large icon is set to null
                // explicitly rather than left alone.
                bigPictureStyle.bigLargeIcon((Bitmap) null);
            } else {
                Api23Impl.setBigLargeIcon(bigPictureStyle, IconCompat.Api23Impl.toIcon(iconCompat3, context));
            }
        }

        if (Build.VERSION.SDK_INT >= 31) {
            Api31Impl.showBigPictureWhenCollapsed(bigPictureStyle, false);
            Api31Impl.setContentDescription(bigPictureStyle, null);
        }
    }

    @Override
    public final String getTemplateName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    public final static class Api23Impl {
        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            bigPictureStyle.bigLargeIcon(icon);
        }
    }

    public final static class Api31Impl {
        public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            bigPictureStyle.bigPicture(icon);
        }

        public static void setContentDescription(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
            bigPictureStyle.setContentDescription(charSequence);
        }

        public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean z) {
            bigPictureStyle.showBigPictureWhenCollapsed(z);
        }
    }
}
