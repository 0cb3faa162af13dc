package talnolor

import android.content.Context

/**
 * The model of the compact grouped board row (StationTableEntryGroupedCompactView), which shows no
 * realtime message list; it renders its entries as the grouped row's model does, as no file tells
 * what else the compact form changes.
 */
open class CompactEntryRenderer(context: Context) : StationTableItem(context)
