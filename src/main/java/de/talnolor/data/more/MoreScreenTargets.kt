/*
 * Defines the string keys that identify each entry a "more" screen item can open, such as
 * settings, privacy, tutorials, network maps and ticketing.
 */
package de.talnolor.data.more

class MoreScreenTargets {
    companion object {
        const val APPINFO = "appinfo"
        const val SETTINGS = "settings"
        const val IMPRINT = "imprint"
        const val PRIVACY = "privacy"
        const val WHATSNEW = "whatsnew"
        const val TUTORIAL = "tutorial"
        const val NETWORKMAPS = "networkmaps"
        const val WEBVIEWTICKETING = "webviewticketing"
        const val RP_TICKETS = "rp_tickets"
        const val RP_FEEDBACK = "rp_feedback"
    }
}
