/*
 * Holds a pool of four reusable method search states and a shared concurrent cache. Each state
 * records the declaring class seen per method name and class name, so tryRegister accepts a method
 * only when nothing, or only a supertype, was recorded before.
 */
package talnolor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class MethodCacheRegistry {

    private static final int POOL_SIZE = 4;
    /**
     * Slots start out null.
     */
    public static final MethodSearchState[] pool = new MethodSearchState[POOL_SIZE];
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap<>();

    public static final class MethodSearchState {
        public Class<?> currentClass;
        public boolean done;
        public final ArrayList methodList = new ArrayList();
        public final HashMap classMap = new HashMap();
        public final HashMap<String, Class<?>> filter = new HashMap<>();
        /**
         * Reused for every key, so one state can serve only one search at a time.
         */
        public final StringBuilder keyBuffer = new StringBuilder(128);

        // Returns false if the same method name and parameter type was already recorded
        // for a class that is not a supertype of this method's declaring class.
        public final boolean tryRegister(final Method method, final Class<?> cls) {
            final StringBuilder sb = this.keyBuffer;
            sb.setLength(0);
            sb.append(method.getName());
            sb.append('>');
            sb.append(cls.getName());
            final String stringObj = sb.toString();
            final Class<?> clsW = method.getDeclaringClass();
            // put stores the new declaring class and returns the previous one, if any.
            final Class<?> clsY = this.filter.put(stringObj, clsW);
            // Example: a method first seen on Base and then on Sub, which extends Base, is
            // accepted and Sub stays recorded.
            if (clsY == null || clsY.isAssignableFrom(clsW)) {
                return true;
            }
            // On rejection the earlier class is put back, leaving the map as it was.
            this.filter.put(stringObj, clsY);
            return false;
        }
    }
}
