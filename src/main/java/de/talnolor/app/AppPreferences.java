/*
 * Keeps app preferences in two preference stores, reached through one shared instance that is
 * created lazily. isOffline checks the configured online mode first and reads the stored toggle
 * only when the config forces neither mode. The selected group is held in memory and is written to
 * the settings store only when persistence is turned on in config. With persistence on, the first
 * read fills it from the store.
 */
package de.talnolor.app;

import talnolor.PreferenceStore2;
import talnolor.StorageUtils;

public final class AppPreferences {
    public final PreferenceStore2 onOffModeStore = StorageUtils.getPrefs("rmsonoffmode");
    public final PreferenceStore2 settingsStore = StorageUtils.getPrefs("AppSettings");
    /**
     * Read once, when the instance is built, so later config changes do not reach an existing
     * instance.
     */
    public final boolean persistSelectedGroup =
            MainConfig.instance.getBoolean("CONNECTION_GROUPS_PERSIST_SELECTED_GROUP", false);

    public String selectedGroup;

    public static AppPreferences instance;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public boolean isOffline() {
        if (MainConfig.instance.getOnlineMode() == MainConfig.OnlineMode.OFFLINE) {
            return true;
        }
        if (MainConfig.instance.getOnlineMode() == MainConfig.OnlineMode.ONLINE) {
            return false;
        }
        // The stored toggle counts only when it is exactly "1" and offline use is not reported
        // unavailable; a missing value means online.
        String onOffModePref = onOffModeStore.get("rmsonoffmode");
        return onOffModePref != null && onOffModePref.equals("1") && !MainConfig.instance.isOfflineUnavailable();
    }

    public Boolean getSubGroupVisible(String smlTag) {
        String pref = settingsStore.get("subGroupVisible_" + smlTag);
        // Returns null when nothing is stored, so callers can tell "never set" apart from
        // "hidden".
        return pref == null ? null : pref.equals("1");
    }

    public boolean isTrackingEnabled() {
        String pref = settingsStore.get("tracking");
        if (pref == null) {
            return MainConfig.instance.getBoolean("TRACKING_ENABLED_DEFAULT", true);
        }
        return "1".equals(pref);
    }

    public void setSelectedGroup(String selectedGroupId) {
        selectedGroup = selectedGroupId;
        // Without persistence the choice lasts only as long as this instance.
        if (persistSelectedGroup) {
            settingsStore.set("selectedGroupId", selectedGroupId);
        }
    }

    /**
     * The group chosen last: the one set in this run, else the stored one when the choice is
     * persisted; null when none.
     */
    public String getSelectedGroupId() {
        if (selectedGroup == null && persistSelectedGroup) {
            selectedGroup = settingsStore.get("selectedGroupId");
        }
        return selectedGroup;
    }

    public void setSubGroupVisible(String smlTag, boolean value) {
        settingsStore.set("subGroupVisible_" + smlTag, value ? "1" : "0");
    }
}
