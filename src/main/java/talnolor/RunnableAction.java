/*
 * Runnable whose type selects an action on a fragment. Type 0 disables a MenuScreen's action item
 * and reloads its content. Any other type records a "whatsnew" action and shows a WhatsNewDialog
 * from a SettingsFragment.
 */
package talnolor;

public final class RunnableAction implements Runnable {
    public final TalnolorFragment target;
    public final int type;

    public RunnableAction(TalnolorFragment talnolorFragment, int i) {
        this.type = i;
        this.target = talnolorFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The cast requires type 0 to be paired with a MenuScreen. A null action item is
                // skipped and loading still starts.
                MenuScreen menuScreen = (MenuScreen) this.target;
                MenuActionItem menuActionItem = menuScreen.actionItem;
                if (menuActionItem != null) {
                    menuActionItem.setEnabled(false);
                }
                menuScreen.contentLoader.load(menuScreen.requireContext());
                break;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                SettingsFragment.trackAction("whatsnew");
                new WhatsNewDialog(settingsFragment.requireActivity()).dialog.show();
                break;
        }
    }
}
