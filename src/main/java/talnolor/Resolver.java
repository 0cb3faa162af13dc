/*
 * Returns a value of a Provider2's type given that provider.
 */
package talnolor;

public interface Resolver {

    interface Provider2<T> {
        T provide();
    }

    <T> T resolve(Provider2<T> provider2);
}
