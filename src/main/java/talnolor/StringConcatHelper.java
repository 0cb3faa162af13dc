package talnolor;

public final class StringConcatHelper {
	/**
	 * Builds string + i + string2, for example (7, "a", "b") gives "a7b".
	 */
	public static StringBuilder concatWithInt(int i, String string, String string2) {
		return new StringBuilder(string).append(i).append(string2);
	}
}
