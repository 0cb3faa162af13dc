/*
 * Pairs a SerialDescriptor with the XML descriptor computed from it and a namespace. Child nodes,
 * one per descriptor element, are built lazily. Each child gets a namespace derived from this
 * node's qName when there is one, and otherwise inherits the same namespace.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor

internal class XmlDescriptorNode(val serialDescriptor: SerialDescriptor, namespace: nl.adaptivity.xmlutil.b?) {
   val xmlDescriptor: SerializerConfig.XmlDescriptor = serialDescriptor.toXmlName(namespace)

   val children: SafeLazy<Array<XmlDescriptorNode>> = createLazy {
      Array(serialDescriptor.elementsCount) { i ->
         val name = xmlDescriptor.qName
         XmlDescriptorNode(
               serialDescriptor.getElementDescriptor(i),
               if (name != null) nl.adaptivity.xmlutil.c.b(name) else namespace
         )
      }
   }

   /**
    * Equality and hashCode use only the descriptor and XML descriptor, so comparing nodes never
    * forces the lazy children.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || XmlDescriptorNode::class.java != other.javaClass) return false

      other as XmlDescriptorNode

      if (serialDescriptor != other.serialDescriptor) return false
      if (xmlDescriptor != other.xmlDescriptor) return false

      return true
   }

   override fun hashCode(): Int {
      var result = serialDescriptor.hashCode()
      result = 31 * result + xmlDescriptor.hashCode()
      return result
   }


}
