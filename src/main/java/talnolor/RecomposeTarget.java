package talnolor;

/**
 * Restart lambda that calls ConfigurableBanner again with the captured parameters and modifier
 * when this scope recomposes.
 */
public final class RecomposeTarget implements Function2 {
    public final AlarmCardParams params;
    public final androidx.compose.ui.f modifier;
    public final int changed;

    public RecomposeTarget(AlarmCardParams alarmCardParams, androidx.compose.ui.f fVar, int i) {
        this.params = alarmCardParams;
        this.modifier = fVar;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ComposeBannerKt.ConfigurableBanner(this.params, this.modifier, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
