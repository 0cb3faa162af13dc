/*
 * Final SingletonBase subclass whose one shared instance is INSTANCE.
 */
package talnolor;

public final class DefaultSingleton extends SingletonBase {

    public static final DefaultSingleton INSTANCE = new DefaultSingleton();

}
