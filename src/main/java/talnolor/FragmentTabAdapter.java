package talnolor;

/**
 * Tab adapter that passes its host and string straight to TabAdapter.
 */
public final class FragmentTabAdapter extends TabAdapter {
    public FragmentTabAdapter(androidx.fragment.app.f host, String str) {
        super(host, str);
    }
}
