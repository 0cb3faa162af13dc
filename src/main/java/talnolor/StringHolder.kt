/*
 * Mutable holder for one nullable string, read and written through the StringValue interface; the
 * value starts as null.
 */
package talnolor

class StringHolder : ValueTypes.StringValue {
    private var value: String? = null

    override fun getValue(): String? = value

    override fun setValue(value: String?) {
        this.value = value
    }
}
