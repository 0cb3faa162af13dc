/*
 * Holds a user record decoded with kotlinx.serialization and hands out its two raw JSON members as
 * org.json objects on request.
 */
package de.talnolor.cloud.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

/**
 * Fields missing from the input fall back to these defaults, so an absent id reads as -1.
 */
@Serializable
data class UserDto(
        val id: Int = -1,
        val userToken: String? = null,
        val validType: ValidType = ValidType.FALSE,
        val organisation: String = "",
        val organisationId: String = "",
        private val rights: JsonObject? = null,
        private val pushUser: JsonObject? = null
) {
    /**
     * Re-encodes pushUser to JSON text and parses that with org.json; gives null when absent and
     * an empty object if conversion throws.
     */
    fun getPushUser(): JSONObject? {
        return try {
            if (pushUser == null) null
            else JSONObject(
                    Json.encodeToString(JsonObject.serializer(), pushUser)
            )
        } catch (e: Exception) {
            JSONObject()
        }
    }

    /**
     * Converts rights the same way as getPushUser.
     */
    fun getRights(): JSONObject? {
        return try {
            if (rights == null) null
            else JSONObject(
                    Json.encodeToString(JsonObject.serializer(), rights)
            )
        } catch (e: Exception) {
            JSONObject()
        }
    }
}
