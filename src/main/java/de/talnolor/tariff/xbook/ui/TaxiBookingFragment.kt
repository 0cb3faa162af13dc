package de.talnolor.tariff.xbook.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R
import talnolor.TalnolorFragment

/**
 * The taxi booking screen, opened from the map and the board request screen with the argument
 * "useCurrentPosition": the ride starts at the device's position, which it shows. No file of this
 * version holds the rest of its form or creates a taxi order: its booking model
 * ExternalLinkTaxiBookingViewModel (the ride's request conReqParams, and callExternalLink, which
 * books through the taxi tariff's link), its map and its form's layout are in no file.
 */
class TaxiBookingFragment : TalnolorFragment() {
    init {
        setTitle(R.string.haf_xbook_taxi_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_taxi_booking, container, false)
        if (arguments?.getBoolean("useCurrentPosition") == true) {
            view.findViewById<TextView>(R.id.text_input_start).setText(R.string.haf_current_position)
        }
        return view
    }
}
