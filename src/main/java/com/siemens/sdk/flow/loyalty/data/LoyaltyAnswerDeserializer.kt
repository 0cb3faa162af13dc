/*
 * Rebuilds a concrete LoyaltyAnswer from JSON: reads type, idx and parameterName, then picks the
 * subclass whose value shape that type names.
 */
package com.siemens.sdk.flow.loyalty.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LoyaltyAnswerDeserializer : JsonDeserializer<LoyaltyAnswer> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LoyaltyAnswer {
        // With null json every read below falls back, giving a string answer with empty name, idx
        // 0 and null value.
        val jsonObject = json?.asJsonObject
        val typeString = jsonObject?.get("type")?.asString
        val idx = jsonObject?.get("idx")?.asInt ?: 0
        val parameterName = jsonObject?.get("parameterName")?.asString ?: ""
        // Type is matched against QuestionParamType's string form; missing or unknown types become
        // string answers, while matched types require a value member.
        return when (typeString) {
            QuestionParamType.STRING.toString() -> {
                LoyaltyStringAnswer(parameterName, idx, jsonObject!!.get("value").asString)
            }

            QuestionParamType.BOOLEAN.toString() -> {
                LoyaltyBooleanAnswer(parameterName, idx, jsonObject!!.get("value").asBoolean)
            }

            QuestionParamType.RADIO_GROUP.toString() -> {
                LoyaltyIntAnswer(parameterName, idx, jsonObject!!.get("value").asInt)
            }

            QuestionParamType.BOOLEAN_GROUP.toString() -> {
                LoyaltyBooleanGroupAnswer(parameterName,
                    idx,
                    jsonObject!!.get("value").asJsonArray.map { it.asBoolean }.toMutableList())
            }

            QuestionParamType.RATING_GROUP.toString() -> {
                // Object keys are parsed as Int, so {"2": 5} becomes a map from 2 to 5.
                val map = jsonObject!!.get("value").asJsonObject.asMap()
                    .mapKeys { it.key.toInt() }
                    .mapValues {  it.value.asInt}
                    .toMutableMap<Int, Int?>()
                LoyaltyRatingAnswer(parameterName, idx, map)
            }

            else -> LoyaltyStringAnswer(parameterName, idx, jsonObject?.get("value")?.asString)
        }
    }
}
