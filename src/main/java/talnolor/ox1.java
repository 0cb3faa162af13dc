package talnolor;

public abstract class ox1 {

    public static final class a extends ox1 {
        public static final ox1.a a = new ox1.a();
    }

    public static final class ConstraintsNotMet extends ox1 {
        public final int reason;

        public ConstraintsNotMet(int i) {
            super();
            this.reason = i;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof ConstraintsNotMet)) {
                return false;
            }

            ConstraintsNotMet constraintsNotMet = (ConstraintsNotMet) object;
            if (reason != constraintsNotMet.reason) {
                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(reason);
        }

        @Override
        public final String toString() {
            return "ConstraintsNotMet(reason=" + reason + ')';
        }
    }
}
