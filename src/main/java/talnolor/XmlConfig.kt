/*
 * Turns a Builder's settings into a read-only XML configuration. An explicit serializerConfig from
 * the builder is used as is; otherwise one is built from the builder's encode-default and
 * unknown-child settings.
 */
package talnolor

class XmlConfig(
    builder: Builder
) {
    val prettyPrint: Boolean = builder.prettyPrint

    val xmlDeclMode: XmlDeclMode = builder.xmlDeclMode

    val indentString: String = builder.indentString

    val serializerConfig: SerializerConfig

    val xmlVersion: XmlVersion = builder.xmlVersion

    val xmlNamespaceAware: Boolean = builder.xmlNamespaceAware

    /**
     * Defaults are pretty printing on, no XML declaration, namespace awareness on and XML 1.1;
     * only prettyPrint and xmlVersion can change after the Builder is constructed.
     */
    class Builder @ExperimentalXmlUtilApi constructor(
        var prettyPrint: Boolean = true,
        val xmlDeclMode: XmlDeclMode = XmlDeclMode.None,
        val indentString: String = "",
        val unknownChildHandler: XmlValueWriter? = defaultHandler,
        val serializerConfig: SerializerConfig? = null,
        val encodeDefaultFlag: Boolean? = null,
        val encodeDefault: SerializerConfig.EncodeDefault = SerializerConfig.EncodeDefault.ANNOTATED,
        val xmlNamespaceAware: Boolean = true,
        var xmlVersion: XmlVersion = XmlVersion.XML11
    )

    companion object {
        /**
         * The standard XML Schema instance and xml-prefix namespace URIs.
         */
        @JvmField
        val reservedNamespaces = arrayOf(
            "http://www.w3.org/2001/XMLSchema-instance",
            "http://www.w3.org/XML/1998/namespace"
        )

        @JvmField
        val defaultHandler = XmlUnknownFieldHandler()
    }

    /**
     * This branch runs only when builder.serializerConfig is null, so the as? cast yields null as
     * well; the encode-default value then comes from encodeDefaultFlag or falls back to false, and
     * a null unknownChildHandler falls back to the shared defaultHandler.
     */
    init {
        // Without an explicit config, a default one is built from the builder's settings
        this.serializerConfig = builder.serializerConfig ?: DefaultSerializerConfig(
            false,
            builder.encodeDefaultFlag
                ?: (builder.serializerConfig as? DefaultSerializerConfig)?.encodeDefaultValue
                ?: false,
            builder.encodeDefault,
            builder.unknownChildHandler ?: defaultHandler,
            null,
            false,
            false,
            false,
            false
        )
    }
}
