/*
 * A tariff entry row that shows the entry's name. For an entry that cannot be purchased, it makes
 * the row unclickable and hides the kob label. Clicks go to a TariffEntryClickListener that wraps
 * the given listener together with this view.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.android.rejseplanen.R;

public class RejseplanenTariffEntryView extends TariffEntryView {


    protected RejseplanenTariffEntryView(Context context) {
        super(context);
    }

    @Override
    protected void updateContent() {
        // Nothing is updated while nameText is null.
        if (nameText != null) {
            nameText.setText(entry.getName());

            if (!entry.isPurchasable()) {
                setClickable(false);
                View kobText = findViewById(R.id.rejeseplanen_text_kob);
                // INVISIBLE keeps the label's space, so the row layout does not shift.
                kobText.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void setTariffClickListener(@NonNull TariffClickListener l) {
        setOnClickListener(new TariffEntryClickListener(this, l));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.haf_view_tariff_entry_rejseplanen;
    }

}
