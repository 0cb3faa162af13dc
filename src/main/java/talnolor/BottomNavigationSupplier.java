/*
 * Captures a navigation builder, an action builder and a context when constructed, and on invoke
 * passes all three to NxtBottomNavigationBuilder.navigateToEntry and returns its result, so the
 * call can run later, when whoever holds this Function0 decides.
 */
package talnolor;

import android.content.Context;

import de.talnolor.app.menu.NavigationMenuBuilder;
import de.talnolor.app.menu.NxtBottomNavigationBuilder;

public final class BottomNavigationSupplier implements Function0 {
    public final NxtBottomNavigationBuilder builder;
    public final NavigationMenuBuilder.ActionBuilder actionBuilder;
    public final Context context;

    public BottomNavigationSupplier(NxtBottomNavigationBuilder nxtBottomNavigationBuilder, NavigationMenuBuilder.ActionBuilder actionBuilder, Context context) {
        this.builder = nxtBottomNavigationBuilder;
        this.actionBuilder = actionBuilder;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return NxtBottomNavigationBuilder.navigateToEntry(this.builder, this.actionBuilder, this.context);
    }
}
