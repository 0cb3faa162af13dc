/*
 * Opens the best language settings screen available and logs the button press first. On Android 13
 * (API 33) and later it tries this app's own locale screen. It falls back to the system locale
 * settings and finally to the main settings screen. Each fallback runs only when
 * startActivityIfAvailable reports that the previous intent could not be started.
 */
package talnolor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import de.talnolor.utils.AppUtils;

public final class LanguageSettingsOpener implements Runnable {
    public final SettingsFragment settingsFragment;

    public LanguageSettingsOpener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsFragment fragment = this.settingsFragment;
        fragment.getClass();
        SettingsFragment.trackButtonPressed("change-language");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent("android.settings.APP_LOCALE_SETTINGS", Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
            // The new-task flag is set only on the app-locale intent; the two fallback intents are
            // started without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AppUtils.startActivityIfAvailable(fragment.requireContext(), intent)) {
                return;
            }
        }
        if (!AppUtils.startActivityIfAvailable(fragment.requireContext(), new Intent("android.settings.LOCALE_SETTINGS"))) {
            AppUtils.startActivityIfAvailable(fragment.requireContext(), new Intent("android.settings.SETTINGS"));
        }
    }
}
