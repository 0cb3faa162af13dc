/*
 * Declares one method that returns a Placeholder2 style.
 */
package talnolor;

public interface StyleProvider {
   Placeholder2 getStyle();
}
