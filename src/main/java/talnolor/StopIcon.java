/*
 * Icon kinds for stops, each carrying a drawable resource id. StopPlain takes any id, while the
 * other four each have a shared INSTANCE and compare equal to any instance of the same class
 * whatever its iconRes, with a fixed hash code and name. SmallStop and BigStop instances hold id
 * 0; Gps uses the start GPS drawable and both cancelled kinds use the cross circle drawable.
 */
package talnolor;

import de.talnolor.android.nxtcomponents.R;

public abstract class StopIcon {

    /**
     * Android drawable resource id; 0 in the SmallStop and BigStop instances.
     */
    public final int iconRes;

    public StopIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Has no equals override, so two StopPlain values with the same id are equal only if they are
     * the same object.
     */
    public static final class StopPlain extends StopIcon {
        public StopPlain(int iconRes) {
            super(iconRes);
        }
    }

    public static final class SmallStop extends StopIcon {

        public static final SmallStop INSTANCE = new SmallStop(0);

        public SmallStop(int iconRes) {
            super(iconRes);
        }

        /**
         * Equality ignores iconRes: new SmallStop(5) equals INSTANCE, which holds 0, and both hash
         * to the same constant.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SmallStop)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash keeps equal instances consistent with the class-only equals.
            return 978523179;
        }

        @Override
        public final String toString() {
            return "SmallStop";
        }
    }

    public static final class BigStop extends StopIcon {

        public static final BigStop INSTANCE = new BigStop(0);

        public BigStop(int iconRes) {
            super(iconRes);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BigStop)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return 624955428;
        }

        @Override
        public final String toString() {
            return "BigStop";
        }
    }

    public static final class Gps extends StopIcon {

        public static final Gps INSTANCE = new Gps(R.drawable.nxt_start_gps);

        public Gps(int iconRes) {
            super(iconRes);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Gps)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return -185142100;
        }

        /**
         * The text is GPS in capitals, not the class name.
         */
        @Override
        public final String toString() {
            return "GPS";
        }
    }

    public static final class SmallStopCancelled extends StopIcon {

        /**
         * Both cancelled kinds share one drawable but stay unequal, because each equals checks its
         * own class.
         */
        public static final SmallStopCancelled INSTANCE =
                new SmallStopCancelled(R.drawable.nxt_cross_circle);

        public SmallStopCancelled(int iconRes) {
            super(iconRes);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SmallStopCancelled)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return 202618214;
        }

        @Override
        public final String toString() {
            return "SmallStopCancelled";
        }
    }

    public static final class BigStopCancelled extends StopIcon {

        public static final BigStopCancelled INSTANCE =
                new BigStopCancelled(R.drawable.nxt_cross_circle);

        public BigStopCancelled(int iconRes) {
            super(iconRes);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BigStopCancelled)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return 1207968141;
        }

        @Override
        public final String toString() {
            return "BigStopCancelled";
        }
    }
}
