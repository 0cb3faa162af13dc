/*
 * Shows and hides a floating text toolbar for a Compose view through a platform ActionMode.
 * attachRoute stores the menu state and the copy, cut, paste and select-all actions in one shared
 * MenuItemController. It then starts a new action mode, or invalidates the one already running so
 * its menu is rebuilt. release finishes and forgets the mode, and getState reports the status last
 * set by either call.
 */
package talnolor;

import android.view.ActionMode;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ActionModeTextToolbar implements MapRouteController {

    public final AndroidComposeView view;
    public final MenuItemController menuController;
    public TextToolbarStatus status;
    public ActionMode actionMode;

    public ActionModeTextToolbar(AndroidComposeView view) {
        this.view = view;
        // The controller is given a finish callback that holds this toolbar, so the toolbar can be
        // told when the mode ends.
        this.menuController = new MenuItemController(new ToolbarFinishedCallback(this));
        this.status = TextToolbarStatus.Hidden;
    }

    @Override
    public final void attachRoute(MenuState menuState, CopyAction onCopy, CutAction onCut, PasteAction onPaste, SelectAllAction onSelectAll) {
        menuController.menuState = menuState;
        menuController.onCopy = onCopy;
        menuController.onPaste = onPaste;
        menuController.onCut = onCut;
        menuController.onSelectAll = onSelectAll;
        ActionMode current = actionMode;
        // With no mode running, a new one is started and kept. Otherwise, invalidate makes the
        // running mode query its menu again, which picks up the actions just stored.
        if (current == null) {
            status = TextToolbarStatus.Shown;
            ActionModeStarter starter = ActionModeStarter.INSTANCE;
            FloatingActionModeCallback callback = new FloatingActionModeCallback(menuController);
            ActionMode am = starter.startActionMode(view, callback, 1);
            actionMode = am;
        } else {
            current.invalidate();
        }
    }

    @Override
    public final void release() {
        this.status = TextToolbarStatus.Hidden;
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        // Cleared after finish so that the next attachRoute starts a new mode instead of
        // invalidating a finished one.
        this.actionMode = null;
    }

    @Override
    public final TextToolbarStatus getState() {
        return this.status;
    }
}
