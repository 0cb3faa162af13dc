/*
 * Implements DataConfig by holding an element's type descriptor, use-name info, namespace and
 * optional annotations and serializer in read-only properties. The serial descriptor is read from
 * the type descriptor on each access. annotationList always returns an empty list and descriptor
 * always returns null, whatever annotations were passed. copy builds a fresh instance that keeps
 * the type descriptor and namespace and replaces the other three values.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import nl.adaptivity.xmlutil.b

class XmlElementDescriptorImpl constructor(elementTypeDescriptor: XmlDescriptorNode, elementUseNameInfo: SerializerConfig.UseNameInfo, namespace: b, annotations: ElementSerializer?, elementSerializer: KSerializer<*>?) : DataConfig  {
    /**
     * Leaves both annotations and the element serializer null.
     */
    constructor(elementTypeDescriptor: XmlDescriptorNode, elementUseNameInfo: SerializerConfig.UseNameInfo, namespace: b) : this(elementTypeDescriptor, elementUseNameInfo, namespace, null, null)

    override val namespace: b

    override val elementSerializer: KSerializer<*>?

    override val elementTypeDescriptor: XmlDescriptorNode

    override val annotationList: Collection<Annotation>
        get() { return emptyList();  }

    override val useNameInfo: SerializerConfig.UseNameInfo

    override val serialDescriptor: SerialDescriptor
        get() { return elementTypeDescriptor.serialDescriptor;  }

    override val descriptor: XmlElementInfo?
        get() { return null;  }

    private val annotations: ElementSerializer?

    override fun getAnnotations(): ElementSerializer? {
        return this.annotations;
    }

    /**
     * Passing null here drops any annotations or serializer held by this instance.
     */
    override fun copy(useNameInfo: SerializerConfig.UseNameInfo, annotations: ElementSerializer?, elementSerializer: KSerializer<*>?): DataConfig {
        return XmlElementDescriptorImpl(elementTypeDescriptor, useNameInfo, namespace, annotations, elementSerializer);
    }

    /**
     * The property declarations above have no initializers, so each one gets its constructor
     * parameter here.
     */
    init {
        this.elementTypeDescriptor = elementTypeDescriptor;
        this.useNameInfo = elementUseNameInfo;
        this.namespace = namespace;
        this.annotations = annotations;
        this.elementSerializer = elementSerializer;
    }
}
