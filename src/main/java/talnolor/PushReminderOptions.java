package talnolor;

/**
 * The check-out reminder of a connection: whether it is on and how many minutes before departure
 * it fires.
 */
public class PushReminderOptions {
    public boolean checkOutReminderEnabled;
    public int checkOutReminderTime;
}
