/*
 * Receives values of four kinds: a character, a long, a name or text.
 */
package talnolor;

public interface ValueSink {
    void onChar(char c);

    void onLong(long j);

    void onName(String str);

    void onText(String text);
}
