/*
 * Adds nothing to FragmentTask; its constructor passes the fragment and URL straight through.
 */
package talnolor;

public final class FragmentStringTask extends FragmentTask {

	public FragmentStringTask(androidx.fragment.app.f fragment, String url) {
		super(fragment, url);
	}

}
