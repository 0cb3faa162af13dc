/*
 * Copies each emitted Boolean, null included, into the activity's ticketsActionEnabled field, then
 * calls invalidateMenu. The field is written first so that the menu update sees the new value.
 */
package talnolor;

public final class MenuStateObserver implements Observer2 {
    public final NavigationHostActivity owner;

    public MenuStateObserver(NavigationHostActivity navigationHostActivity) {
        this.owner = navigationHostActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        NavigationHostActivity navigationHostActivity = this.owner;
        navigationHostActivity.ticketsActionEnabled = bool;
        navigationHostActivity.invalidateMenu();
    }
}
