/*
 * Immutable value whose identity is its content. Two instances are equal when the id, the service
 * type and the notification all match, and hashCode combines the same three. The notification must
 * not be null, because equals and hashCode call its methods.
 */
package talnolor;

import android.app.Notification;

/**
 * Holds a notification id, the notification and the foreground service type.
 */
public final class ForegroundInfo {
    public final int mNotificationId;
    public final Notification mNotification;
    public final int mForegroundServiceType;

    public ForegroundInfo(final int notificationId,
        final Notification notification,
        final int foregroundServiceType) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Compares the exact class, so null or any other type is unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ForegroundInfo that = (ForegroundInfo) o;

        if (mNotificationId != that.mNotificationId) {
            return false;
        }
        if (mForegroundServiceType != that.mForegroundServiceType) {
            return false;
        }

        // The notification is compared last, after the cheap int checks.
        return mNotification.equals(that.mNotification);
    }

    @Override
    public final int hashCode() {
        // Example: id 5, type 1 and notification hash h give (5 * 31 + 1) * 31 + h, that is 4836 +
        // h.
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ForegroundInfo{");
        sb.append("mNotificationId=").append(mNotificationId);
        sb.append(", mForegroundServiceType=").append(mForegroundServiceType);
        sb.append(", mNotification=").append(mNotification);
        sb.append('}');
        return sb.toString();
    }
}
