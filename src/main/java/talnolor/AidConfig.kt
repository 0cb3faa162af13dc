/*
 * Holds one aid string, which is assigned once when the object is built.
 */
package talnolor

class AidConfig (aid: String) {
    val aid: String

    init {
        this.aid = aid
    }
}
