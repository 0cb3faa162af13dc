/*
 * Immutable holder for three reflective Method handles, labeled get, set and update. They are set
 * once in the constructor and only stored.
 */
package talnolor;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method getMethod;
    public final Method setMethod;
    public final Method updateMethod;

    public ReflectedMethods(Method getMethod, Method setMethod, Method updateMethod) {
        this.getMethod = getMethod;
        this.setMethod = setMethod;
        this.updateMethod = updateMethod;
    }
}
