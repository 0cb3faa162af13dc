/*
 * AutoValue type holding a Context, a name and two xs0 styles, implemented by generated code.
 */
package talnolor;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SearchViewConfig {

    public abstract Context getContext();

    public abstract String getName();

    public abstract xs0 getPrimaryStyle();

    public abstract xs0 getSecondaryStyle();
}
