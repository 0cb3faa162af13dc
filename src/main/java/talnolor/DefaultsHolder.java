/*
 * Holds one field that starts as ContentStyle.DEFAULT on every instance.
 */
package talnolor;

public final class DefaultsHolder {
   public final ContentStyle defaultStyle = ContentStyle.DEFAULT;
}
