/*
 * Anything that can supply a text label through getLabel.
 */
package talnolor;

public interface Labeled {
    String getLabel();
}
