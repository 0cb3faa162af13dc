/*
 * Converts RequestProfile objects to and from JSON with name, reqParams, createTime and id keys.
 * reqParams is stored as nested text, and JSON failures in either direction are rethrown as
 * ProfileFormatException.
 */
package talnolor

import org.json.JSONException
import org.json.JSONObject

class JsonSerializer {

    /**
     * profile format :
     * {
     * name : "",
     * reqParams : "",
     * createTime : "0",
     * id : "xxxxxxxxx",
     * }
     *
     * */
    fun deserializeProfile(json: String): RequestProfile {
        try {
            val jsonObject: JSONObject = JSONObject(json)
            // A missing name becomes empty, while a missing reqParams or id makes getString throw
            // JSONException, which is wrapped below.
            val name = jsonObject.optString("name", "")
            val reqParamsText = jsonObject.getString("reqParams")
            // A null parse result is turned into a JSONException so that the same catch block
            // wraps it.
            val reqParams = ConnectionRequest2.parse(reqParamsText) ?: throw JSONException("reqParams")
            val createTime = jsonObject.optString("createTime", "0").toLong()
            val id = jsonObject.getString("id")
            return RequestProfile(profileId = id, name = name, params = reqParams, createTime)
        } catch (e: JSONException) {
            throw ProfileFormatException("Unable to deserialize profile! $json", e)
        }
    }

    fun serializeProfile(profile: RequestProfile): String {
        val j = JSONObject()
        try {
            j.put("name", profile.name)
            j.put("reqParams", profile.params.toRequestString(0))
            // Written as a string, matching how deserializeProfile reads it with optString before
            // converting to Long.
            j.put("createTime", profile.timestamp.toString())
            j.put("id", profile.profileId)
        } catch (e: JSONException) {
            throw ProfileFormatException("Unable to serialize profile! $profile", e)
        }
        return j.toString()
    }

}
