/*
 * Defines result states as singleton subclasses of BaseState: idle, loading, success, error,
 * empty, cancelled, paused, resumed and closed. None of them holds data, so code tells the states
 * apart by type or by identity with each class's INSTANCE.
 */
package talnolor;

public abstract class ResultState extends BaseState {

    public static final class Idle extends ResultState {
        /**
         * Each state class offers a shared INSTANCE; its constructor stays public, so identity
         * checks hold only when callers use that instance.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends ResultState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success extends ResultState {
        public static final Success INSTANCE = new Success();
    }

    public static final class Error extends ResultState {
        public static final Error INSTANCE = new Error();
    }

    public static final class Empty extends ResultState {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Cancelled extends ResultState {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    public static final class Paused extends ResultState {
        public static final Paused INSTANCE = new Paused();
    }

    public static final class Resumed extends ResultState {
        public static final Resumed INSTANCE = new Resumed();
    }

    public static final class Closed extends ResultState {
        public static final Closed INSTANCE = new Closed();
    }
}
