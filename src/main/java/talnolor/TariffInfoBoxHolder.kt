package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import de.talnolor.tariff.TariffInfoBox
import de.talnolor.tariff.TariffList

/**
 * [TariffLoader] that provides the tariff list of a [TariffInfoBox].
 */
internal class TariffInfoBoxHolder(
    lifecycleOwner: LifecycleOwner, context: Context,
    private val tariffInfoBox: TariffInfoBox,
) :
 TariffLoader(context, lifecycleOwner){

    /**
     * Null when the info box carries no list.
     */
    override fun tariffList(): TariffList? = tariffInfoBox.list

}
