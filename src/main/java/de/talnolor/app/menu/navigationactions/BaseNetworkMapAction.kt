/*
 * Base for stack actions that open a NetworkMapFragment. It passes the fragment a group prefix,
 * read from app settings under groupFilterKey, and a flag for showing group keys.
 */
package de.talnolor.app.menu.navigationactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import talnolor.AppSettings
import talnolor.TalnolorFragment
import talnolor.NetworkMapFragment

open class BaseNetworkMapAction(
    tag: String,
    @StringRes title: Int,
    @DrawableRes icon: Int,
    key: String? = null,
    private val groupFilterKey: String,
    private val showGroupKey: Boolean
) : StackNavigationAction(tag, title, icon, key) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        // Null when the setting is absent, so the fragment then receives a null prefix.
        val prefix = AppSettings.instance.properties.getString(groupFilterKey, null)
        val fragment = NetworkMapFragment()
        fragment.setTitle(title)
        fragment.arguments = bundleOf(
            "EXTRA_GROUP_PREFIX" to prefix,
            "EXTRA_SHOW_GROUPKEY" to showGroupKey
        )
        return fragment
    }
}
