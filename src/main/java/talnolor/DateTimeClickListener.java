package talnolor;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.ui.planner.view.ConnectionRequestHeaderView;

/**
 * Opens the date/time picker for the current connection request, seeded with its request time and
 * its bdepart flag; built with the board request screen, for the board's request, whose time and
 * departure flag the picked ones replace.
 */
public final class DateTimeClickListener implements View.OnClickListener {
    public final ConnectionRequestFragment presenter;
    public final StationTableRequestFragment boardScreen;

    public DateTimeClickListener(ConnectionRequestFragment connectionRequestFragment) {
        this.presenter = connectionRequestFragment;
        this.boardScreen = null;
    }

    public DateTimeClickListener(StationTableRequestFragment screen, Object features) {
        this.presenter = null;
        this.boardScreen = screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (boardScreen != null) {
            AppSettings2 settings = boardScreen.getSharedSettings();
            TripRequestParams request = (TripRequestParams) settings.getRequestParams();
            new DateTimePicker(boardScreen.requireActivity(), request.getRequestTime(), request.getBdepart(),
                    (dateTime, departure) -> {
                        TripRequestParams current = (TripRequestParams) settings.getRequestParams();
                        settings.update(current.copyWith(current.getStartLocation(), dateTime, departure,
                                current.getProductsField(), current.getDirections()));
                    }).show();
            return;
        }
        int i = ConnectionRequestHeaderView.ZERO_FLAG;
        ConnectionRequestFragment connectionRequestFragment = this.presenter;
        // The request is read from the fragment at click time, so the picker shows current values
        // rather than those from when the listener was built.
        TalnolorRequestParams talnolorRequestParams = (ConnectionRequest2) connectionRequestFragment.getRequestHolder().getValue();
        kotlinx.datetime.LocalDateTime dateTime2 = talnolorRequestParams.getRequestTime();
        ConfirmCallback confirmCallback = new ConfirmCallback(connectionRequestFragment);
        FragmentActivity activity = connectionRequestFragment.getActivity();
        boolean z = talnolorRequestParams.getBdepart();
        // The picker gets a ConfirmCallback built on the same fragment.
        new DateTimePicker(activity, dateTime2, z, confirmCallback).show();
    }
}
