/*
 * Keeps one name string, set at construction.
 */
package talnolor;

public final class NameHolder {
    public final String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
