/*
 * Returns the current settings from the shared SettingsFlags instance on each get call.
 */
package talnolor;

public final class CurrentSettingsProvider implements ValueProvider {
    @Override
    public final Object get() {
        return ((SettingsFlags) SettingsFlagsHolder.INSTANCE.get()).currentSettings();
    }
}
