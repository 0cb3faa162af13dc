/*
 * Throws NullPointerException naming the first null among the first count elements; for example, a
 * null at index 2 reports "at index 2".
 */
package talnolor;

public final class NullElementChecker {
	public static void checkNoNullElements(int count, Object[] elements) {
		int i = 0;
		while (i < count) {
			if (elements[i] == null) {
				throw new NullPointerException("at index " + i);
			}
			i++;
		}
	}
}
