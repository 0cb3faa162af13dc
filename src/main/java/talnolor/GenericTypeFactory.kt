/*
 * Gets serializers for the type arguments first, then builds the class serializer from them; the
 * !! throws if none are found.
 */
package talnolor

class GenericTypeFactory : Function2<KClass<*>, List<KType>, Any?> {
    override fun invoke(
        clazz: KClass<*>,
        types: List<KType>,
    ): Any? {
        val style = defaultStyle
        val type = Serializers.serializersForTypes(style, types, true)!!
        return Serializers.serializerForClass(clazz, type, TypeArgumentsClassifier(types))
    }
}
