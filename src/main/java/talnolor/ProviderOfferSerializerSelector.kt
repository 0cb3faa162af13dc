/*
 * Picks the concrete RequestWrapper deserializer from the JSON content. It reads offer.provider
 * and maps three exact provider names to their response DTO serializers. Any other value goes to
 * the default DTO. INSTANCE is a shared selector bound to RequestWrapper.
 */
package talnolor

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ProviderOfferSerializerSelector(
    baseClass: KClass<RequestWrapper>
) : JsonContentPolymorphicSerializer<RequestWrapper>(baseClass) {

    companion object {
        @JvmField
        val INSTANCE = ProviderOfferSerializerSelector(RequestWrapper::class)
    }

    /**
     * jsonObject throws if the root is not a JSON object. A missing offer or provider falls
     * through to the default. For example, {"offer":{}} selects DefaultOrderItemResponseDto.
     * Matching is case-sensitive, so "Tier" also gets the default.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RequestWrapper> {
        val originalJson = element.jsonObject

        val offerElement = originalJson["offer"]
        val providerElement = offerElement
            ?.jsonObject
            ?.get("provider")

        val providerName = providerElement?.jsonPrimitive?.content

        return when (providerName) {
            "taxi_deutschland" -> TaxiOrderItemResponseDto.serializer()
            "tier" -> TierOrderItemResponseDto.serializer()
            "nextbike" -> NextBikeOrderItemResponseDto.serializer()
            else -> DefaultOrderItemResponseDto.serializer()
        }
    }

}
