/*
 * Interface for anything that can report a single integer count when asked.
 */
package talnolor;

public interface CountSource {
    int count();
}
