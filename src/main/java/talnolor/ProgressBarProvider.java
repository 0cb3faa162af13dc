/*
 * When invoked, finds the ticket-loading progress bar in the tariff web view entry. findViewById
 * returns null if that id is absent.
 */
package talnolor;

import android.widget.ProgressBar;

import de.talnolor.tariff.WebviewTariffEntryView;

public final class ProgressBarProvider implements Invokable {
    public final WebviewTariffEntryView view;

    public ProgressBarProvider(WebviewTariffEntryView webviewTariffEntryView) {
        this.view = webviewTariffEntryView;
    }

    @Override
    public final Object invoke() {
        int stability = WebviewTariffEntryView.STABILITY;
        return (ProgressBar) this.view.findViewById(de.talnolor.android.R.id.progress_ticket_loading);
    }
}
