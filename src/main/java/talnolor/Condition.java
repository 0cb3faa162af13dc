/*
 * Boolean test with no arguments; implementations define what check evaluates.
 */
package talnolor;

public interface Condition {
    boolean check();
}
