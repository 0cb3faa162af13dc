package talnolor;

public final class StringConcatHelper {
	/**
	 * Builds prefix + i + suffix, for example (7, "a", "b") gives "a7b".
	 */
	public static StringBuilder concatWithInt(int i, String prefix, String suffix) {
		return new StringBuilder(prefix).append(i).append(suffix);
	}
}
