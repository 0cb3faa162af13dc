package talnolor;

public final class TextSpacingUtils {

    private TextSpacingUtils() {
    }

    /**
     * Returns the text followed by the spacing, the form a spoken stop name takes before the text
     * that follows it.
     */
    public static String withSpacing(String text, String spacing) {
        return text + spacing;
    }
}
