/*
 * Supplies a RefCountedKeyHolder and declares a nested no-argument completion callback.
 */
package talnolor;

public interface ControllerProvider {

    RefCountedKeyHolder getController();

    interface Callback {
        void onComplete();
    }

}
