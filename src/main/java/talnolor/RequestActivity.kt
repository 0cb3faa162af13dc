package talnolor

import de.talnolor.main.TalnolorApp

/**
 * The activities the stored connections screen starts for a picked request and for the offers:
 * this version has one activity, the main activity, whose screens hold the trip planner and the
 * ticket offers.
 */
typealias RequestActivity = TalnolorApp

typealias OffersActivity = TalnolorApp
