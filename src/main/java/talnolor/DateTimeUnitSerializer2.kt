/*
 * Serializes the date-based unit type polymorphically. Every lookup is handed to a sealed
 * serializer over its two subtypes, DayBased and MonthBased, each paired by position with its own
 * serializer.
 */
package talnolor

import kotlin.reflect.KClass

object DateTimeUnitSerializer2 : PolymorphicSerializerBase<DateTimeUnitKind.DateBased>() {

    /**
     * Built on first use. PUBLICATION mode allows concurrent threads to build it, but all of them
     * see the first stored instance.
     */
    private val impl by lazy(LazyThreadSafetyMode.PUBLICATION) {
        SealedSerializer(
            "kotlinx.datetime.DateTimeUnit.DateBased",
            DateTimeUnitKind.DateBased::class,
            arrayOf(DateTimeUnitKind.DayBased::class, DateTimeUnitKind.MonthBased::class),
            arrayOf<ValueSerializer<out DateTimeUnitKind.DateBased>>(DayBasedUnitSerializer, MonthBasedUnitSerializer)
        )
    }

    override fun findDeserializer(decoder: StructureDecoder, klassName: String?): DecodingStrategy<DateTimeUnitKind.DateBased>? =
        impl.findDeserializer(decoder, klassName)

    override fun findSerializer(encoder: ValueEncoder, value: DateTimeUnitKind.DateBased): EncodingStrategy<DateTimeUnitKind.DateBased>? =
        impl.findSerializer(encoder, value)

    override val baseClass: KClass<DateTimeUnitKind.DateBased>
        get() = DateTimeUnitKind.DateBased::class

    /**
     * Reading the descriptor also triggers the lazy construction.
     */
    override val descriptor: TypeDescriptor
        get() = impl.descriptor
}
