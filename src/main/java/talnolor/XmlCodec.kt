package talnolor

import java.io.StringWriter
import javax.xml.namespace.QName

/**
 * Reads and writes values as XML strings.
 */
class XmlCodec(configure: XmlConfig.Builder.() -> Unit) : AbstractXmlCodec {
    @JvmField
    val config: XmlConfig

    @JvmField
    val serializersModule: SerializersModule

    /**
     * The builder starts from defaults, then the caller's block overrides them before the config
     * is frozen.
     */
    init {
        val module = DefaultStyles.defaultStyle
        val builder = XmlConfig.Builder(0)
        builder.configure()
        config = XmlConfig(builder)
        // The default style module comes first, then the default module is added on top of it.
        serializersModule = module + XmlModules.defaultModule
    }

    companion object {
        @JvmField
        val serializers: Array<ValueSerializer<out Any>> =
            arrayOf(PrimitiveXmlSerializer, CollectionXmlSerializer, MapXmlSerializer, PolymorphicXmlSerializer)

        /**
         * Constructing one instance here makes any failure in the default configuration surface
         * when the class is first loaded.
         */
        init {
            // builds an instance with an unchanged default configuration
            XmlCodec {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> readValue(deserializer: Deserializer<T>, string: String): T {
        val reader = XmlUtil.createReader(string)

        // The root has no enclosing element, so no outer name is passed and the root element's own
        // name is used.
        return readRoot(deserializer as ValueSerializer<*>, reader, null) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> writeValue(serializer: Serializer<in T>, value: T): String {
        val out = StringWriter()
        val decl = config.xmlDeclMode
        XmlUtil.createWriter(out, config.prettyPrint, decl)
            .use { w ->
                w.writeDtd(config.docTypeDecl)
                writeRoot(w, serializer as ValueSerializer<Any?>, value, null)
            }
        return out.toString()
    }

    interface WriterHolder {
        val writer: XmlStreamWriter
    }

    interface DefinitionHolder {
        val definition: StackingXmlReader
    }

    internal fun readRoot(
        deserializer: ValueSerializer<*>,
        reader: nl.adaptivity.xmlutil.h,
        outerName: QName?,
    ): Any? {
        // This must run before the name is read, because the reader has to be positioned on the
        // root start tag.
        nl.adaptivity.xmlutil.i.d(reader)

        val input = ReaderDecoder(
            serializersModule, config,
            reader,
        )
        // We know that we at the beginning of an object, so check the name and call decode

        // We handle our decoding slightly differently here; we get the 'serial name' of the descriptor,
        // but if an explicit name is specified via annotations, we should use those in stead.

        val explicitName = resolveName(deserializer.descriptor, outerName, reader.name)

        val tree = DescriptorTree(config, serializersModule, deserializer.descriptor, explicitName)

        val baseDescriptor = tree.child(0)
        val polyInfo: PolyInfo?

        if (baseDescriptor is XmlPolymorphicDescriptor) {
            // search whether the local name identifies any subclass
            // The name itself was already read by the start event, so we simply need to check the local name
            val subType = reader.name
            // A match counts only when exactly one subtype has the root element's name; no match
            // or several matches leave the subtype unresolved.
            val childDescriptor = baseDescriptor.subtypes.values.singleOrNull {
                nl.adaptivity.xmlutil.c.a(subType, it.qName)
            }
            // Without a match, polyInfo stays null and the decoder has to work out the subtype by
            // other means.
            polyInfo = if (childDescriptor != null) {
                PolyInfo(0, childDescriptor, subType)
            } else {
                null
            }
        } else {
            val typeName = tree.child(0).qName
            // For a non-polymorphic root, a mismatched root name is an error rather than being
            // skipped.
            if (!nl.adaptivity.xmlutil.c.a(typeName, reader.name)) {
                throw XmlSerialException("Local name \"${reader.name}\" for root tag does not match expected name \"$typeName\"")
            }
            polyInfo = null
        }

        // We should now be at the first tag so continue
        return input.ReaderContext(baseDescriptor, polyInfo).decodeSerializableValue(deserializer)
    }

    internal fun writeRoot(
        target: XmlStreamWriter,
        serializer: ValueSerializer<Any?>,
        value: Any?,
        outerName: QName?,
    ) {
        // The declaration may only be written at the start of the document, so nested writes with
        // depth above zero skip it.
        if (target.depth == 0) {
            when (config.xmlDeclMode) {
                XmlDeclMode.Minimal -> target.writeStartElement(
                    namespace = config.xmlDeclaration.encoding
                )

                XmlDeclMode.All     -> target.writeStartElement(
                    namespace = config.xmlDeclaration.encoding,
                    localName = "UTF-8"
                )

                else                -> Unit
            }
        }

        // We should also make sure that our root descriptor corresponds to the given namespace.

        val annotationName = serializer.descriptor.kClassOf?.nameOf ?: serializer.descriptor.serialName

        val name = NameInfo(annotationName)

        val rootContextName = config.resolver.resolve(name, XmlNamespaces.defaultNamespace)

        // An explicit outer name takes precedence over the name resolved from the descriptor.
        val resolvedName = resolveName(serializer.descriptor, outerName, rootContextName)

        // We now ignore all actual serializer's names, since the explicit names take precedence.
        // Only in case the root name was implicit should it fall back to the serial name. But even then it is used
        // solely to determine the namespace on the output.

        val baseDescriptor = DescriptorTree(config, serializersModule, serializer.descriptor, resolvedName).child(0)

        val output = EncoderFactory(serializersModule, config, target)
            .ElementEncoder(baseDescriptor, -1, null)

        serializer.serialize(output, value)
    }

    private fun resolveName(
        baseDescriptor: SerialDescriptor,
        rootName: QName?,
        serializerName: QName,
    ): NameInfo {
        // With an explicit root name, the descriptor's own naming is not consulted.
        if (rootName != null) {
            return NameInfo(
                localName = serializerName.localPart,
                qName = rootName,
                isOutputNewNamespace = false,
            )
        }

        val childDescriptor = DescriptorTree(config, serializersModule, baseDescriptor, NameInfo(serializerName.localPart))

        // An element name given on the type wins; otherwise the serializer's name is used.
        val typeNameNamespace = childDescriptor.typeInfo.elementInfo.name ?: serializerName

        return NameInfo(
            localName = typeNameNamespace.localPart,
            qName = typeNameNamespace,
            isOutputNewNamespace = false,
        )
    }

    data class ParsedData<T>(
        val elementIndex: Int,
        val value: T,
        val unParsed: Boolean = false,
    )
}
