/*
 * Value source chosen by id. Id 0 reads the location argument from the fragment and throws
 * IllegalArgumentException when it is absent. Any other id looks up the tariff info icon image
 * view inside the entry view.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.tariff.TariffEntryView
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.getLocation

class ViewProvider(private val id: Int, private val target: Any) : () -> Any? {

    override fun invoke(): Any? =
        if (id == 0) {
            val arguments = (target as LocationFragment).requireArguments()
            // A null result from getLocation ends in the exception below.
            arguments.getLocation("de.talnolor.arguments.LOCATION")
                ?: throw IllegalArgumentException("missing required argument de.talnolor.arguments.LOCATION, please use builder")
        }
        else (target as TariffEntryView).findViewById<OnlineImageView>(R.id.image_tariff_info_icon)

}
