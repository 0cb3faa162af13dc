package talnolor;

/** The answer to a yes/no question. */
public interface YesNoListener {
    void onAnswer(boolean yes);
}
