package talnolor

import androidx.annotation.DimenRes
import de.talnolor.android.R

/** The map's bottom padding under a half expanded flyout, which a map behaviour keeps the shown connection clear of. */
@DimenRes
val MapFlyoutPadding: Int = R.dimen.haf_map_flyout_padding
