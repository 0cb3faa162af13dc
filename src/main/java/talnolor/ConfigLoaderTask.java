/*
 * Startup step that, when the LIB module kind is enabled, fetches the LibraryModule from
 * ModuleRegistry; run returns Unit.INSTANCE on every path, so it completes without suspending.
 */
package talnolor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConfigLoaderTask extends StartupStep {


    public ConfigLoaderTask(final BaseActivity activity) {
        super(activity);
    }

    @Override
    public Object run(final Continuation<? super Unit> continuation) {
        if (ModuleRegistry.isEnabled(ModuleRegistry.Kind.LIB)) {
            final LibraryModule module = ModuleRegistry.get(LibraryModule.class);
        }

        return Unit.INSTANCE;
    }
}
