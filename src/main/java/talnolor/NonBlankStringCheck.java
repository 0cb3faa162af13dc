/*
 * Returns whether a string is non-blank per StringSplitter.isBlank; null input gives null.
 */
package talnolor;

public final class NonBlankStringCheck implements j94 {
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        return str != null ? Boolean.valueOf(!StringSplitter.isBlank(str)) : null;
    }
}
