/*
 * Runs one of two actions picked by type. 0 opens the home screen editor from a HomeFragment
 * target. Any other value reports INPUT_INCOMPLETE_START through the LoadTariffsTask reached via a
 * ShowResultsTask target.
 */
package talnolor;

public final class DispatchRunnable implements Runnable {
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    public /* synthetic */ DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must have the class that its type expects, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                HomeFragment fragment = (HomeFragment) this.target;
                FragmentNavigator.of(fragment).navigate(new HomeScreenEditorFragment(), 7);
                return;
            default:
                ((LoadTariffsTask) ((ShowResultsTask) this.target).target).showError(ValidationError.INPUT_INCOMPLETE_START);
                return;
        }
    }
}
