package talnolor;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * AutoValue type pairing a title with a list of strings.
 */
@AutoValue
public abstract class TextListValue {
    public abstract List<String> getItems();

    public abstract String getTitle();
}
