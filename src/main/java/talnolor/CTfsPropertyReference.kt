/*
 * Exposes the _cTFS field of an AndroidEndSettings receiver as a mutable property reference,
 * reading it directly and storing any Number as Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CTfsPropertyReference(receiver: AndroidEndSettings) : MutablePropertyReference0Impl(
	receiver,
	AndroidEndSettings::class.java,
	"_cTFS",
	"get_cTFS()I",
	0
) {
	override operator fun get(): Any? {
		return (this.receiver as AndroidEndSettings)._cTFS
	}

	override operator fun set(value: Any?) {
		(this.receiver as AndroidEndSettings)._cTFS = (value as Number).toInt()
	}
}
