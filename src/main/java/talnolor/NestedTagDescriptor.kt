package talnolor

 abstract class NestedTagDescriptor : TaggedDescriptor<String>() {

    abstract fun elementName(descriptor: SerialDescriptor, index: Int): String

     /**
      * The tag is the element name alone, so equal names at different nesting levels give equal
      * tags.
      */
     final override fun SerialDescriptor.getTag(index: Int): String {
        val nestedName = elementName(this, index)
        val parentName = tagStack.lastOrNull() ?: ""
        // The element's name is used on its own, without the parent's name
        return nestedName
    }

}
