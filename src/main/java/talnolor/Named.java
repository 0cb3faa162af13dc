/*
 * Declares reading and setting a name, plus setting a separate alias.
 */
package talnolor;

public interface Named {

    String getName();

    void setName(String name);
    void setAlias(String alias);
}
