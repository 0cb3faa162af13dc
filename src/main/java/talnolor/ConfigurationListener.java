/*
 * Configuration-change consumer that forwards each new Configuration to its owner's j method, with
 * false as the first argument, and does so only while owner.R() returns true.
 */
package talnolor;

import android.content.res.Configuration;

public final class ConfigurationListener implements ValueConsumer {
    public final androidx.fragment.app.l owner;

    public ConfigurationListener(androidx.fragment.app.l owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        Configuration config = (Configuration) obj;
        androidx.fragment.app.l owner = this.owner;
        if (owner.R()) {
            owner.j(false, config);
        }
    }
}
