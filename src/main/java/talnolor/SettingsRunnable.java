/*
 * Deferred action that binds one settings item to its SettingsButton when run, through the static
 * SettingsFragment.bindSettingsButton.
 */
package talnolor;

import de.talnolor.ui.view.SettingsButton;

public final class SettingsRunnable implements ActionContext {
    public final SettingsFragment.SettingsItem item;
    public final SettingsButton settingsButton;
    public final SettingsFragment owner;

    public SettingsRunnable(SettingsFragment settingsFragment, SettingsFragment.SettingsItem settingsItem, SettingsButton settingsButton) {
        this.owner = settingsFragment;
        this.item = settingsItem;
        this.settingsButton = settingsButton;
    }

    @Override
    public final void run() {
        // getClass only null-checks the fragment; the binding itself needs no fragment instance.
        this.owner.getClass();
        SettingsFragment.bindSettingsButton(this.item, this.settingsButton);
    }
}
