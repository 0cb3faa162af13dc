package talnolor;

/**
 * The screen that a five-second hold of the main activity's toolbar goes to
 * (DefaultSessionInitializer). No file tells what it shows, so it is a plain screen of its own.
 */
public class DefaultScreen extends TalnolorFragment {
}
