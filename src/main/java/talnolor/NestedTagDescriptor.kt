package talnolor

 abstract class NestedTagDescriptor : TaggedDescriptor<String>() {

    abstract fun elementName(descriptor: SerialDescriptor, index: Int): String

     /**
      * The tag is the element name joined to the parent's tag, so equal names at different nesting
      * levels give distinct tags.
      */
     final override fun SerialDescriptor.getTag(index: Int): String {
        val nestedName = elementName(this, index)
        val parentName = tagStack.lastOrNull() ?: ""
        // The element's name is joined to the parent's name
        return if (parentName.isEmpty()) nestedName else "$parentName.$nestedName"
    }

}
