/*
 * Runnable that writes newName into the app's profile settings. It invalidates those settings only
 * when a previous non-null name differed from the new one.
 */
package talnolor;

public final class ProfileNameUpdater implements Runnable {
    public ProfileHolder holder;
    public String newName;

    @Override
    public final void run() {
        AppContext appContext = (AppContext) this.holder.service;
        ProfileSettings settings = appContext.getSettings();
        String currentName = settings.profileName;
        String name = this.newName;
        // A null current name counts as unchanged, so the first assignment never invalidates;
        // changing "A" to "B" does.
        boolean changed = currentName != null && !currentName.equals(name);
        settings.profileName = name;
        if (changed) {
            appContext.getSettings().invalidate();
        }
    }
}
