/*
 * Folds per-argument comparison bits into changed1, then either calls restartGroup.w() or passes a
 * TitledButtonContent lambda to u71.a, and finally stores a TitledButtonRestarter with the
 * original arguments on the scope from V().
 */
package talnolor

fun TitledButton(icon: androidx.compose.ui.f?, title: String, onClick: Function0<Unit>, composer: Composer, changed: Int) {
    val restartGroup = composer.p(-1478764756)
    var changed1: Int = changed
    if (((changed and 6) == 0)) {
        changed1 = (if (restartGroup.J(icon)) 4 else 2) or changed
    }
    if (((changed and 48) == 0)) {
        changed1 = changed1 or (if (restartGroup.J(title)) 32 else 16)
    }
    if (((changed and 384) == 0)) {
        changed1 = changed1 or (if (restartGroup.k(onClick)) 256 else 128)
    }
    // 146 is 2+16+128, each argument's lower value; mask 147 also requires bit 1 to be clear.
    if ((((changed1 and 147) == 146) && restartGroup.s())) {
        restartGroup.w()
    } else {
        u71.a(
            lp6.a_3.b(false),
            h01.b(-634450964, TitledButtonContent(icon, onClick, title), restartGroup),
            restartGroup,
            56
        )
    }
    val scope = restartGroup.V()
    if (((scope == null))) return
    scope.d = TitledButtonRestarter(icon, title, onClick, changed)
}
