/*
 * Gives every subclass one static, assignable factory shared by all of them.
 */
package talnolor;

public abstract class SharedFactoryHolder {
    public static FactoryProvider.Factory sharedFactory;
}
