/*
 * Two kinds of state: constraints are either met or not met. When they are not met, the reason is
 * stored as an int. Callers match on the subclass and read reason only from ConstraintsNotMet.
 */
package talnolor;

public abstract class ConstraintState {

    public static final class ConstraintsMet extends ConstraintState {
        /**
         * One shared instance that callers use. ConstraintsMet does not override equals, so two of
         * its instances compare by identity.
         */
        public static final ConstraintState.ConstraintsMet INSTANCE = new ConstraintState.ConstraintsMet();
    }

    public static final class ConstraintsNotMet extends ConstraintState {
        /**
         * A code whose meaning is set by whoever creates the object. This class reads it only for
         * equality, hashing and toString.
         */
        public final int reason;

        public ConstraintsNotMet(int i) {
            super();
            this.reason = i;
        }

        /**
         * Equality depends only on reason, so new ConstraintsNotMet(3) equals another new
         * ConstraintsNotMet(3), and hashCode agrees with it.
         */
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
