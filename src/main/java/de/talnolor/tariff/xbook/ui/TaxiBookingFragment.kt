package de.talnolor.tariff.xbook.ui

import talnolor.TalnolorFragment

/**
 * The taxi booking screen, opened from the map and the board request screen with the argument
 * "useCurrentPosition". Its content (the booking view model, the map, the booking form layout)
 * is not in the tree yet.
 */
class TaxiBookingFragment : TalnolorFragment()
