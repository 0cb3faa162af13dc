package com.siemens.sdk.flow

import com.siemens.sdk.flow.utils.Utils
import de.talnolor.stubs.TrmBackend

/** The loyalty backend stand-in of a TRM test class, on the port of its setting (setting_trm_server_url). */
object TrmTestBackend {
    private lateinit var backend: TrmBackend

    /**
     * Up before the class's first app start, which fetches the hub's content. An earlier test class's
     * app start in this sandbox left the hub initialised, so its cycle is closed first.
     */
    fun start() {
        Trm.getInstance().onAppClosed(null)
        backend = TrmBackend(8093).start()
    }

    /** The drawers of later tests' app starts show none of the stand-in's banners. */
    fun stop() {
        backend.stop()
        Utils.getInstance().setBanners(ArrayList())
    }
}
