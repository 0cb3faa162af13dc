package talnolor;

public final class StringConcatHelper2 {
    /**
     * fragment is appended through its string form; a null fragment appends "null".
     */
    public static String concatWithFragment(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }
}
