package talnolor

import de.talnolor.android.R
import de.talnolor.app.menu.MoreScreenItemBuilder

/** The More screen's imprint entry: a line under its title that says what it holds. */
class InfoActionInitializer : (MoreScreenItemBuilder) -> Unit {
    override fun invoke(p1: MoreScreenItemBuilder) {
        p1.description = R.string.haf_more_info_descr
    }
}
