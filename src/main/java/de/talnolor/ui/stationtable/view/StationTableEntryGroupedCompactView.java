/*
 * A grouped station board entry that uses a compact view model and never shows realtime messages.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import core.shared.data.StationBoardItem;
import core.shared.stationtable.viewmodel.CompactEntryViewModel;
import core.shared.stationtable.viewmodel.StationTableEntryViewModel;
import core.shared.ui.adapter.StationBoardJourneyAdapter;

public class StationTableEntryGroupedCompactView extends StationTableEntryGroupedView {

    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public StationTableEntryViewModel createViewModel() {
        // Called from the superclass field initializer, before this constructor's body runs, so it
        // may use only getContext.
        return new CompactEntryViewModel(getContext());
    }

    @Override
    @Nullable
    public StationBoardJourneyAdapter createJourneyAdapter(StationBoardItem journey) {
        // With a null adapter, updateView hides the message list and its divider and clears the
        // model's upper messages.
        return null; // don't show rt messages
    }
}
