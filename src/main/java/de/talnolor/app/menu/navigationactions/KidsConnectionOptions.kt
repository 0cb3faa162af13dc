/*
 * Kids settings entry that opens a KidsSettingsFragment with an arguments bundle built at creation
 * time.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.putRequestParams
import talnolor.GroupOption
import talnolor.TalnolorFragment
import talnolor.KidsSettingsFragment

object KidsConnectionOptions : StackNavigationAction(
    "kidsapp_conn_options", R.string.haf_nav_title_settings, R.drawable.haf_menu_settings
) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return KidsSettingsFragment().apply {
            // The initial request parameters and the request code are passed as null. The UI group
            // is passed as a JsonParcel wrapping a null GroupOption together with its serializer.
            arguments = Bundle().apply {
                putRequestParams("de.talnolor.arguments.INITIAL_RP", null)
                putParcelable(
                    "de.talnolor.arguments.UI_GROUP",
                    JsonParcel<GroupOption>(JsonParcel.Payload.FromSerializableX<GroupOption>(null, GroupOption.serializer()))
                )
                putString("de.talnolor.fragmentarguments.RQ_CODE", null)
            }
        }
    }
}
