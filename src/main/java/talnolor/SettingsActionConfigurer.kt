package talnolor

import de.talnolor.android.R
import de.talnolor.app.menu.NavigationMenuBuilder

/**
 * Configures the settings action with its icon.
 */
class SettingsActionConfigurer : (NavigationMenuBuilder.ActionBuilder) -> Unit {
    override fun invoke(builder: NavigationMenuBuilder.ActionBuilder) {
        // Only the icon is set; other action properties are left as the builder has them.
        builder.setIcon(R.drawable.haf_bottom_navigation_setting)
    }
}
