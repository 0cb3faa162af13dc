/*
 * Back-press check for the connection request screen, which handles at most one step per call. If
 * the map's location selection is active, it switches selection off. Otherwise it cancels a
 * running request validation. If neither applies, it returns false so the caller handles the
 * press.
 */
package talnolor;

import de.talnolor.utils.CoreUtilsKt;

public final class DismissTopScreenTask implements TalnolorFragment.BackPressCheck {

    public final ConnectionRequestFragment2 screen;

    public DismissTopScreenTask(ConnectionRequestFragment2 connectionRequestFragment2) {
        this.screen = connectionRequestFragment2;
    }

    @Override
    public final boolean run() {
        ConnectionRequestFragment2 connectionRequestFragment2 = this.screen;
        MapViewModelHolder holder = connectionRequestFragment2.mapViewModelHolder;
        boolean handled = true;
        // The holder may be null, and in that case the location-selection branch is skipped
        // entirely.
        if (holder != null && CoreUtilsKt.isItTrue((Boolean) holder.getMapViewModel().getLocationSelectionActive().getValue())) {
            holder.getMapViewModel().setLocationSelectionActive(false);
        } else {
            PlannerActionsBase plannerActionsBase = connectionRequestFragment2.presenter;
            if (plannerActionsBase != null && plannerActionsBase.getRequestValidator() != null) {
                plannerActionsBase.cancelRequestValidation();
            } else {
                // Neither the map selection nor a validator was present, so the press is reported
                // as not consumed.
                handled = false;
            }
        }
        return handled;
    }
}
