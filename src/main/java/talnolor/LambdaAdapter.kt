/*
 * Runs one of two bodies chosen by kind, with target cast to what that body needs. Kind 0 takes a
 * nullable ProductMask and, when it is non-null, stores it in the selectedProductClass state of a
 * HistoryListFragment's list view model. Any other kind fills a class descriptor builder for a
 * SealedSerializer target with a type string element and a contextual value element. Both bodies
 * return Unit, and a target or argument of the wrong type makes the casts throw
 * ClassCastException.
 */
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Shared lambda body; [kind] selects which of the two bodies runs. */
class LambdaAdapter(@JvmField val kind: Int, @JvmField val target: Any) : Function1<Any?, Any?> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val productClass = p1 as ProductMask?
                if (productClass != null) {
                    (target as HistoryListFragment).getListViewModel().selectedProductClass.value = productClass
                }
                return Unit
            }
            else -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor, isOptional = false)
                val serializer = target as SealedSerializer<*>
                // For a base class named Foo the value descriptor is named
                // kotlinx.serialization.Sealed<Foo>.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        *arrayOf<SerialDescriptor>(),
                        builder = DelegatingLambda(1, serializer)
                    ),
                    isOptional = false
                )
                val annotations = serializer.annotations
                builder.annotations = annotations
                return Unit
            }
        }
    }
}
