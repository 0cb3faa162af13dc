/*
 * Callback contract with one method that is handed a fragment to attach.
 */
package talnolor;

public interface FragmentCallback {
    void attachFragment(androidx.fragment.app.Fragment fragment);
}
