package talnolor;

/**
 * A source of configuration values by key.
 */
public interface ConfigSource {
    Object get(String key);
}
