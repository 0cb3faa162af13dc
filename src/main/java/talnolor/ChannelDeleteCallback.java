/*
 * Mutable holder for a key string and a value string, both null until assigned.
 */
package talnolor;

public final class ChannelDeleteCallback {
    public String key;
    public String value;
}
