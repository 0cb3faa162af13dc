/*
 * Holder for a single ShowcaseView, fixed in the constructor and never reassigned.
 */
package talnolor;

import com.github.amlcurran.showcaseview.ShowcaseView;

public final class ShowcaseHolder {
    public final ShowcaseView showcaseView;

    public ShowcaseHolder(ShowcaseView showcaseView) {
        this.showcaseView = showcaseView;
    }
}
