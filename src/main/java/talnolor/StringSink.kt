/*
 * Casts each value to String and forwards it to FormInputSemantics.inputKey.update. A non-String
 * throws ClassCastException.
 */
package talnolor

class StringSink : (Any?) -> Unit {

    override fun invoke(string: Any?) {
        FormInputSemantics.inputKey.update(string as String)
    }
}
