/*
 * Probes once, at class load, which runtime is present by checking whether two classes can be
 * loaded.
 */
package talnolor;

public final class RuntimeEnvironmentDetector {
    public static final Class<?> libcoreMemory;
    public static final boolean isRobolectric;

    static {
        Class<?> cls;
        Class<?> cls2 = null;
        try {
            cls = Class.forName("libcore.io.Memory");
        } catch (Throwable unused) {
            cls = null;
        }
        libcoreMemory = cls;
        try {
            cls2 = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable unused2) {
        }
        isRobolectric = cls2 != null;
    }

    public static boolean isAndroid() {
        // True only when libcore's Memory class was found and Robolectric was not.
        return libcoreMemory != null && !isRobolectric;
    }
}
