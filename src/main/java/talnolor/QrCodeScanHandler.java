/*
 * Handles a QR scanner result for the navigation host activity: a true flag shows the scanner
 * permission dialog, and otherwise a scanned string opens a departure board built from it.
 */
package talnolor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import de.talnolor.app.menu.navigationactions.StationTable;

public final class QrCodeScanHandler implements Function2<String, Boolean, Unit> {
    public final NavigationHostActivity activity;

    public QrCodeScanHandler(NavigationHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String str, Boolean bool) {
        NavigationHostActivity navigationHostActivity = this.activity;
        navigationHostActivity.getClass();
        // The flag takes precedence over the string, and a null Boolean throws on unboxing; with
        // false and a null string, nothing happens.
        if (bool.booleanValue()) {
            new ComposeDialogFragment().show(navigationHostActivity.getSupportFragmentManager(), "de.talnolor.map.screen.QrCodeScannerPermissionDialog");
        } else if (str != null) {
            TripRequestParams.Builder builder = new TripRequestParams.Builder();
            // The start is a dummy location labelled QR-Code; the board itself comes from the
            // scanned URL set next.
            builder.setStartLocation(new Location.Builder("QR-Code", LocationType.DUMMY).build());
            builder.setStboardUrl(str);
            // Only the departure tab is offered, and it is also the one preselected.
            ResultFragment createArgs = ResultArgsFactory.createArgs(new StationTabSelection(new StationTableTab[]{StationTableTab.DEPARTURE}, StationTableTab.DEPARTURE), builder.build(), false, null);
            // The board starts the StationTable stack afresh (mode 12 discards its entries).
            navigationHostActivity.navigation.push(createArgs, StationTable.INSTANCE, 12);
        }
        return Unit.INSTANCE;
    }
}
