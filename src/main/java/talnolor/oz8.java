/*
 * Interface whose one method turns a value into a ya4.
 */
package talnolor;

public interface oz8 {
    public ya4 a(Object value);
}
