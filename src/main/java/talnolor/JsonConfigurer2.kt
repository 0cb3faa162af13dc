/*
 * Sets locationSerializersModule on a JsonBuilder and turns flags c and g on.
 */
package talnolor

class JsonConfigurer2 : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder): Unit = builder.let {
        it.q = locationSerializersModule
        it.c = true
        it.g = true
    }
}
