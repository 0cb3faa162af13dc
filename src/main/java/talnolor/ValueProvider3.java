/*
 * Single accessor that returns an int value.
 */
package talnolor;

public interface ValueProvider3 {
    int getValue();
}
