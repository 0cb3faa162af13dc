/*
 * Exception that carries only a message; the second constructor ignores its marker.
 */
package talnolor

class MessageException(msg : String) : AppException(msg) {

    constructor(msg : String, marker : Int) : this(msg)

}
