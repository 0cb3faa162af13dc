/*
 * DefaultEntry with two extra fields, a badge state and a highlight flag. Like its parent it is
 * immutable: activateHighlighting and setBadgeState each return a new MarkerEntry that copies all
 * other fields, so the result must replace the old reference.
 */
package de.talnolor.app.menu.entries;

import android.app.PendingIntent;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MarkerEntry extends DefaultEntry {
    public final static int BADGE_UNREAD = 1;
    public final static int BADGE_READ = 2;
    public final static int BADGE_OFF = 3;
    public final int badgeState;
    /**
     * The highlight flag plays no part in equality, since equals compares only the tag.
     */
    public final boolean highlighted;

    /**
     * badgeState is stored as given; the BadgeState annotation is only checked by lint, so any int
     * is accepted at runtime.
     */
    public MarkerEntry(@NonNull String tag, int priority, @DrawableRes int background, @StringRes int title, @ColorRes int titleColor, @DrawableRes int icon, @Nullable PendingIntent onClickIntent, boolean isClickable, @BadgeState int badgeState, boolean isHighlight) {
        super(tag, priority, background, title, titleColor, icon, onClickIntent, isClickable);
        this.badgeState = badgeState;
        this.highlighted = isHighlight;
    }

    public MarkerEntry activateHighlighting(boolean highlighted) {
        return new MarkerEntry(this.tag, this.priority, this.backgroundResId, this.titleResId, this.titleColorResId, this.iconResId, this.onClickIntent, this.clickable, this.badgeState, highlighted);
    }

    @BadgeState
    public int getBadgeState() {
        return this.badgeState;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public MarkerEntry setBadgeState(@BadgeState int state) {
        return new MarkerEntry(this.tag, this.priority, this.backgroundResId, this.titleResId, this.titleColorResId, this.iconResId, this.onClickIntent, this.clickable, state, this.highlighted);
    }

    /**
     * open = false limits annotated ints to exactly the three BADGE_ constants, and SOURCE
     * retention drops the annotation from compiled classes.
     */
    @IntDef(open = false, value = {BADGE_UNREAD, BADGE_READ, BADGE_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BadgeState {
    }
}
