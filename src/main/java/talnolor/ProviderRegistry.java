/*
 * Builds the list of coroutine exception handlers once, when the class loads; the list holds a
 * single AndroidExceptionPreHandler.
 */
package talnolor;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ProviderRegistry {
    public static final Collection<CoroutineExceptionHandler> PROVIDERS;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable throwable) {
            // Any failure while creating the handler surfaces as ServiceConfigurationError and
            // fails class initialization.
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
        PROVIDERS = (Collection) SequencesKt.toList(IteratorSequences.asSequence(iterator));
    }
}
