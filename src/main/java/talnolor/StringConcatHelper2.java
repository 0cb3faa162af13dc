package talnolor;

public final class StringConcatHelper2 {
    /**
     * fVar is appended through its string form; a null fragment appends "null".
     */
    public static String concatWithFragment(String str, androidx.fragment.app.Fragment fVar, String str2) {
        return new StringBuilder(str).append(fVar).append(str2).toString();
    }
}
