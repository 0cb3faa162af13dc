/*
 * Provides the compact variant of the grouped station table entry view. It keeps the parent's
 * construction and overrides two factory hooks: it returns no message adapter, and it uses a
 * CompactEntryRenderer built on the view's context as the view model.
 */
package de.talnolor.location.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;

import talnolor.CompactEntryRenderer;
import talnolor.MessageListAdapter;
import talnolor.StationTableEntry;
import talnolor.StationTableItem;

public class StationTableEntryGroupedCompactView extends StationTableEntryGroupedView {
    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final MessageListAdapter createMessageAdapter(StationTableEntry item) {
        return null;
    }

    @Override
    public final StationTableItem createViewModel() {
        return new CompactEntryRenderer(getContext());
    }
}
