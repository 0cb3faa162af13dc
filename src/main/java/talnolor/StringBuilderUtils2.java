/*
 * Appends a string and a character to the builder, then returns its whole contents.
 */
package talnolor;

public final class StringBuilderUtils2 {
    public static String appendAndGet(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }
}
