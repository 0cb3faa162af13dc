/*
 * Zero-argument function object that builds an enum descriptor for GisOrientation from its values
 * under a fixed serial name. The shared instance is used.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class OrientationValuesSupplier(arity: Int) :
    Lambda<EnumDescriptor<GisOrientation>>(arity), Function0<EnumDescriptor<GisOrientation>> {
    override fun invoke(): EnumDescriptor<GisOrientation> {
        return createSimpleDescriptor("de.talnolor.model.GisOrientation", GisOrientation.values())
    }

    companion object {
        @JvmField
        val instance: OrientationValuesSupplier = OrientationValuesSupplier(0)
    }
}
