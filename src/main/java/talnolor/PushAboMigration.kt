/*
 * Database migration that moves push subscriptions and their stored messages from the "push"
 * key-value map into tables. Each id in the comma-separated IDLIST becomes one row in
 * connection_abo, interval_abo, journey_abo or region_abo, chosen by which key is present, and its
 * numbered messages become push_event rows. Any exception silently ends the copy, and the map is
 * cleared afterwards in every case.
 */
package talnolor

import android.content.ContentValues
import de.talnolor.utils.ByteArrayTools

class PushAboMigration : DatabaseSession.RoomCallback() {
    override fun migrate(db: DatabaseConnection) {
        val prefs = MapStorage.getMap("push")
        // Any Throwable, such as a non-numeric PAUSE value, stops the loop; rows inserted before
        // it stay, and the remaining data is lost when the map is cleared.
        try {
            val aboValues = ContentValues()
            val eventValues = ContentValues()
            // push event ids run on across all abos
            var eventId = 0
            for (id in
            ByteArrayTools.toArray(prefs.getString("IDLIST"), ",")) {
                // Both ContentValues objects are reused and cleared at the start of each pass, so
                // no column carries over from one abo to the next.
                aboValues.clear()
                aboValues.put("id", id)
                aboValues.put("status", prefs.getString("$id.status"))
                aboValues.put("selectedWeekdays", prefs.getString("$id.SELECTEDWEEKDAYS"))
                aboValues.put("partDescription", prefs.getString("$id.PARTDESC"))
                val monitorFlags = prefs.getString("$id.MONITORFLAGS")
                // Commas in the stored flags become semicolons, so "A,B" is stored as "A;B"; a
                // missing value stays null.
                aboValues.put("monitorFlags", monitorFlags?.replace(",", ";"))
                var channels = prefs.getString("$id.SUBSCRIBEDCHANNELS")
                // A missing channel list is stored as an empty string, not null.
                if (channels == null) {
                    channels = ""
                }
                aboValues.put("subscribedChannelIds", channels)
                // noSound is true only for the exact string "1"; a missing value or any other
                // value gives false.
                aboValues.put("noSound", "1" == prefs.getString("$id.NOSOUND"))
                val pause = prefs.getString("$id.PAUSE")
                // pauseLimit stays null when absent, while the three values below default to -1.
                var pauseLimit: Int? = null
                if (pause != null) {
                    pauseLimit = pause.toInt()
                }
                aboValues.put("pauseLimit", pauseLimit)
                val noRtInfo = prefs.getString("$id.NO_RT_INFO_MSG")
                var withoutRtMin = -1
                if (noRtInfo != null) {
                    withoutRtMin = noRtInfo.toInt()
                }
                aboValues.put("notifyDepartureWithoutRTMin", withoutRtMin)
                val leadTime = prefs.getString("$id.LEADTIME")
                var notifyLeadTime = -1
                if (leadTime != null) {
                    notifyLeadTime = leadTime.toInt()
                }
                aboValues.put("notifyLeadTime", notifyLeadTime)
                val initialDelay = prefs.getString("$id.INITIALDELAY")
                var notifyInitialDelay = -1
                if (initialDelay != null) {
                    notifyInitialDelay = initialDelay.toInt()
                }
                aboValues.put("notifyInitialDelay", notifyInitialDelay)
                // The table is chosen by the first key present, in the order CONNECTION, RP,
                // JOURNEY, REGION. An id with both CONNECTION and RP goes only to connection_abo,
                // with RP kept as reqParams. An id with none of these keys gets no abo row, but
                // its events are still copied.
                if (prefs.getString("$id.CONNECTION") != null) {
                    aboValues.put("connection", prefs.getString("$id.CONNECTION"))
                    aboValues.put("reqParams", prefs.getString("$id.RP"))
                    aboValues.put("checksum", prefs.getString("$id.CHECKSUM"))
                    aboValues.put("checksumAnyDay", prefs.getString("$id.CHECKSUMANYDAY"))
                    aboValues.put(
                        "isNavigationAbo",
                        "1" == prefs.getString("$id.NAVIGATIONABO")
                    )
                    (db as FrameworkDatabase).insert("connection_abo", aboValues)
                } else if (prefs.getString("$id.RP") != null) {
                    aboValues.put("reqParams", prefs.getString("$id.RP"))
                    (db as FrameworkDatabase).insert("interval_abo", aboValues)
                } else if (prefs.getString("$id.JOURNEY") != null) {
                    aboValues.put("journey", prefs.getString("$id.JOURNEY"))
                    aboValues.put(
                        "journeyDepartureLocation",
                        prefs.getString("$id.STARTSTATION")
                    )
                    aboValues.put(
                        "journeyArrivalLocation",
                        prefs.getString("$id.DESTINATIONSTATION")
                    )

                    // Start and end times are parsed as Long values; a missing key gives null.
                    aboValues.put(
                        "journeyDepartureTime",
                        prefs.getString("$id.JNYSTARTTIME")?.toLong()
                    )

                    aboValues.put(
                        "journeyArrivalTime",
                        prefs.getString("$id.JNYDESTTIME")?.toLong()
                    )

                    (db as FrameworkDatabase).insert("journey_abo", aboValues)
                } else if (prefs.getString("$id.REGION") != null) {
                    aboValues.put("regionId", prefs.getString("$id.REGION"))
                    aboValues.put("regionName", prefs.getString("$id.REGIONNAME"))

                    (db as FrameworkDatabase).insert("region_abo", aboValues)
                }
                // COUNT gives how many numbered RECEIVED.i and MESSAGE.i entries exist, and zero
                // when it is absent; COUNT 3 reads indices 0, 1 and 2.
                val count =
                    prefs.getString("$id.COUNT")?.toInt() ?: 0
                // One timestamp per abo is written into every one of its events.
                val timestamp = prefs.getString("$id.TIMESTAMP")?.toLong()
                for (i in 0 until count) {
                    eventValues.clear()
                    // eventId is never reset per abo, so two abos with 2 and 3 events get ids 0–1
                    // and 2–4.
                    eventValues.put("id", eventId++)
                    eventValues.put("aboId", id)
                    eventValues.put(
                        "received",
                        prefs.getString("$id.RECEIVED.$i")
                            ?.toLong()
                    )
                    eventValues.put("message", prefs.getString("$id.MESSAGE.$i"))
                    eventValues.put("timestamp", timestamp)
                    (db as FrameworkDatabase).insert("push_event", eventValues)
                }
            }
        } catch (t: Throwable) {
            // ignore
        }
        // This runs after success and after a swallowed failure alike, so the old map is emptied
        // in both cases.
        prefs.clear()
    }
}
