/*
 * Function object that ignores its z04 argument and always returns c24.b.
 */
package talnolor

object StationIdMapper : (z04) -> Any {

    override operator fun invoke(it: z04): Any {
        return c24.b
    }

}
