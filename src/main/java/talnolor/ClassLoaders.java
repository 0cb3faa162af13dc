/*
 * Builds a DelegateLastClassLoader over the given path, which searches that path before asking the
 * given parent loader.
 */
package talnolor;

import dalvik.system.DelegateLastClassLoader;

public final class ClassLoaders {
    public static DelegateLastClassLoader createDelegateLastClassLoader(ClassLoader classLoader, String path) {
        return new DelegateLastClassLoader(path, classLoader);
    }
}
