/*
 * AutoValue value type whose generated subclass holds three long values.
 */
package talnolor;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoValueTriple {
    public abstract long first();
    public abstract long second();
    public abstract long third();
}
