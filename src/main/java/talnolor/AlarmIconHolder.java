package talnolor;

/**
 * Hält die Compose-Funktion für den Inhalt des Alarm-Avatars.
 */
public final class AlarmIconHolder {

    /**
     * A single shared instance; AlarmIconContent.INSTANCE supplies its composable body.
     */
    public static final ComposableContent alarmIconLambda = new ComposableContent(-1106129000, AlarmIconContent.INSTANCE, false);
}
