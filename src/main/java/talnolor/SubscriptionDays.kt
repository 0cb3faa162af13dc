/*
 * A serializable record of a subscription's days and times, each stored as a string, under the
 * given serial name. beginDate is the one required field. The three-argument constructor sets
 * beginDate, endDate and selectedWeekdays and clears every other field. The empty constructor
 * leaves beginDate unset.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrDays")
class SubscriptionDays {
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var beginDate: String
    var beginTime: String? = null
    var endDate: String? = null
    var endTime: String? = null
    var monitoredDays: String? = null
    var noMsgFrom: String? = null
    var noMsgTo: String? = null
    var pauseBegin: String? = null
    var pauseEnd: String? = null
    var selectedDays: String? = null
    var selectedWeekdays: String? = null

    constructor(beginDate: String, endDate: String? = null, selectedWeekdays: String? = null) {
        this.beginDate = beginDate
        this.beginTime = null
        this.endDate = endDate
        this.endTime = null
        this.monitoredDays = null
        this.noMsgFrom = null
        this.noMsgTo = null
        this.pauseBegin = null
        this.pauseEnd = null
        this.selectedDays = null
        this.selectedWeekdays = selectedWeekdays
    }

    constructor()
}
