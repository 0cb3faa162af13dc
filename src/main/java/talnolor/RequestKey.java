/*
 * AutoValue value type over location, time spec, product filters and tag; the generated subclass
 * compares all five.
 */
package talnolor;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RequestKey {
    public abstract RequestLocation getLocation();

    public abstract Candidate<?> getTimeSpec();

    public abstract ProductFilter getProductFilter();

    public abstract TransportContext getStatusFilter();

    public abstract String getTag();
}
