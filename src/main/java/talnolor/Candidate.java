/*
 * AutoValue type that pairs an index and a value of any type with a location and a product id
 * provider.
 */
package talnolor;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Candidate<T> {

    public abstract Integer index();

    public abstract T value();

    public abstract LocationInfo location();

    public abstract ProductIdProvider productIdProvider();
}
