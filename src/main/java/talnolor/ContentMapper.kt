/*
 * Ignores its input and always wraps the captured parent state in a new MappedContent.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ContentMapper(val parentState: ParentState) : Lambda<MappedContent>(1), Function1<MapperInput, MappedContent> {
  override fun invoke(input: MapperInput): MappedContent = MappedContent(parentState)
}
