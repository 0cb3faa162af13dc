/*
 * Builds a JsonImpl by starting a JsonBuilder from Json.Default settings and letting the caller's
 * action edit it. After the action runs, the options are checked together. Array polymorphism
 * requires the default discriminator and POLYMORPHIC mode. A non-default indent requires pretty
 * printing and may hold only space, tab, carriage return or newline. All builder fields are then
 * copied into a JsonConfiguration, and a non-empty serializers module is walked with a
 * DiscriminatorCollector before the instance is returned.
 */
package talnolor

public fun createJson(builderAction: Function1<JsonBuilder, Unit>): JsonImpl {
    val from = Json.Default
    val builder = JsonBuilder(from)
    builderAction.invoke(builder)
    // the checks below use the discriminator, mode and indent as the builder action left them
    val classDiscriminator = builder.classDiscriminator
    val classDiscriminatorMode = builder.classDiscriminatorMode
    val indent = builder.indent
    if (builder.useArrayPolymorphism && classDiscriminator != "type") {
        throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
    } else if (builder.useArrayPolymorphism && classDiscriminatorMode != ClassDiscriminatorMode.POLYMORPHIC) {
        throw IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.")
    } else {
        if (!builder.prettyPrint) {
            // Without pretty printing the indent must stay at its four-space default; for example
            // an indent of two spaces with prettyPrint false throws here.
            if (indent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
        } else if (indent != "    ") {
            val allWhitespace = indent.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }
            if (!allWhitespace) {
                throw IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent")
            }
        }

        val module = builder.serializersModule
        val configuration = JsonConfiguration(
            builder.encodeDefaults,
            builder.ignoreUnknownKeys,
            builder.isLenient,
            builder.allowStructuredMapKeys,
            builder.prettyPrint,
            builder.coerceInputValues,
            builder.indent,
            builder.allowSpecialFloatingPointValues,
            builder.useArrayPolymorphism,
            builder.classDiscriminator,
            builder.useAlternativeNames,
            builder.explicitNulls,
            builder.allowTrailingComma,
            builder.allowComments,
            builder.decodeEnumsCaseInsensitive,
            builder.classDiscriminatorMode
        )
        val json = JsonImpl(configuration, module)
        // The empty module is not walked; for any other module the collector is given the
        // array-polymorphism flag and the discriminator name.
        if (module != EmptySerializersModule) {
            module.dumpTo(DiscriminatorCollector(builder.useArrayPolymorphism, builder.classDiscriminator))
        }

        return json
    }
}
