/*
 * Immutable pair of Dp dimensions for a notification badge, border width and border radius, with
 * value equality, hashing and a readable form.
 */
package talnolor;

public final class NotificationBadgeDimensions {
    public final float borderWidth;

    public final float borderRadius;

    public NotificationBadgeDimensions(float borderWidth, float borderRadius) {
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationBadgeDimensions)) {
            return false;
        }
        NotificationBadgeDimensions other = (NotificationBadgeDimensions)obj;
        // Compares through Dp.areEqual rather than ==, and hashCode must stay
        // consistent with that comparison.
        if (!Dp.areEqual(this.borderWidth, other.borderWidth)) {
            return false;
        }
        if (!Dp.areEqual(this.borderRadius, other.borderRadius)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both values as 31 times the width's hash plus the radius's hash. Swapping the
        // two values therefore usually changes the result; for example, (1, 2) and (2, 1) hash
        // differently.
        return Float.hashCode(this.borderRadius) + Float.hashCode(this.borderWidth) * 31;
    }

    @Override
    public final String toString() {
        // Prints each value through Dp.toString under the
        // DesignSystemGlobalDimensionsNotificationBadge label.
        return haf.StringHelper.concat("DesignSystemGlobalDimensionsNotificationBadge(borderWidth=", Dp.toString(this.borderWidth), ", borderRadius=", Dp.toString(this.borderRadius), ")");
    }

}
