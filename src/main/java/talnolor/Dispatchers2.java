/*
 * Exposes six aliases. primary, background and DEFAULT all resolve to the Default dispatcher,
 * secondary and IO to the IO dispatcher, and main to the Main dispatcher, each read once when the
 * class initializes.
 */
package talnolor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Holds the shared dispatcher instances: kotlinx Dispatchers under the names its callers use.
 */
public final class Dispatchers2 {
    public static final CoroutineDispatcher primary = Dispatchers.getDefault();
    public static final CoroutineDispatcher secondary = Dispatchers.getIO();
    public static final CoroutineDispatcher background = Dispatchers.getDefault();
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    public static final MainCoroutineDispatcher main = Dispatchers.getMain();
}
