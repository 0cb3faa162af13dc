/*
 * Abstract fragment base that adds nothing to BaseFragment.
 */
package talnolor;

public abstract class BaseScreen extends BaseFragment {
}
