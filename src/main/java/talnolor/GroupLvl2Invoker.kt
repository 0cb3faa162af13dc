/*
 * Casts three untyped arguments to a scope, a composer and bit flags, fills bits 1–2 from a
 * composer check when both are clear, then either renders the content or takes the composer's
 * other path.
 */
package talnolor

class GroupLvl2Invoker(val content: GroupLvl2Content) : ThreeArgFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as BodyScope

        val composer = p2 as Composer

        var dirty = (p3 as Number).toInt()

        if (dirty and 0b0110 == 0) {
            dirty = dirty or (if (composer.J(scope)) 4 else 2)
        }

        if (dirty and 0b1_0011 != 0b1_0010 || !composer.s()) {

            content.render(scope, composer, dirty and 0b1110)
        }
        else {
            composer.w()
        }

        return Unit
    }
}
