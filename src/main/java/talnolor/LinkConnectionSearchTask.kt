package talnolor

import de.talnolor.android.UniversalLinkHandler
import de.talnolor.app.MainConfig
import de.talnolor.utils.AppUtils

/**
 * A trip link whose start, target or via is given by its id (SID, ZID, VID): the ids are looked up
 * on this thread under the wait dialog, then the trip search starts with the locations found (a
 * location not found is taken from the link's names, as without ids).
 */
class LinkConnectionSearchTask(
    private val handler: UniversalLinkHandler,
    private val params: HashMap<String, String?>
) : Runnable {
    override fun run() {
        handler.showWaitDialog()
        val dep = handler.findLocationByParam("SID", params)
        val arr = handler.findLocationByParam("ZID", params)
        var vias: Array<Location?>? = null
        val via = handler.findLocationByParam("VID", params)
        if (via != null && MainConfig.get().getMaxViaCount() > 0) {
            vias = arrayOfNulls(MainConfig.get().getMaxViaCount())
            vias[0] = via
        }
        AppUtils.runOnUiThread {
            handler.progressDialog2.dismiss()
            handler.startConnectionSearch(params, dep, arr, vias)
        }
    }
}
