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
        if (bool.booleanValue()) {
            new ComposeDialogFragment().show(navigationHostActivity.getSupportFragmentManager(), "de.talnolor.map.screen.QrCodeScannerPermissionDialog");
        } else if (str != null) {
            TripRequestParams.Builder builder = new TripRequestParams.Builder();
            builder.setLocation(new Location("QR-Code", LocationType.DUMMY));
            builder.stboardUrl = str;
            ScreenArgs createArgs = ResultArgsFactory.createArgs(new StationTabSelection(new BoardType[]{BoardType.DEPARTURE}, BoardType.DEPARTURE), builder.build(), false, (Location) null);
            ((NavigationState) navigationHostActivity.getNavigation()).setAction(StationTable.INSTANCE);
            ((NavigationState) navigationHostActivity.getNavigation()).reset();
            ((NavigationState) navigationHostActivity.getNavigation()).navigate(createArgs, 7);
        }
        return Unit.INSTANCE;
    }
}
