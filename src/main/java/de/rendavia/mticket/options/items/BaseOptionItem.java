/*
 * Base class for one entry in an options list. It carries configured data fields (type, text,
 * info, icon, requiredBackend) and runtime state marked transient, which serialization skips and
 * equals ignores. Subclasses decide whether the backend licenses the entry, whether the current
 * auth type shows it, and what a tap does. Callers must call setContext before requesting the
 * icon. They must also call setOptionFragment before any subclass action that reads it.
 * resolveTextAndInfo replaces the raw text and info with resource-resolved values, which getText
 * and getInfo then prefer.
 */
package de.rendavia.mticket.options.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.helper.ResourceHelper;
import de.rendavia.mticket.options.BaseOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.tickeos.mobile.android.R;

import java.util.Objects;

public abstract class BaseOptionItem {

    /**
     * getCheckboxState returns one of these three values; the base class returns CHECK_NONE, and
     * checkbox subclasses return the other two.
     */
    public static final int CHECK_NONE = 0;
    public static final int CHECK_UNCHECKED = 1;
    public static final int CHECK_CHECKED = 2;
    public String type;
    public String text;
    public String info;
    public String icon;
    public String requiredBackend;
    /**
     * Runtime-only state set by the hosting screen; transient, and not part of equals or hashCode.
     */
    private transient Context mContext;
    private transient BaseOptionFragment mFragment;
    private transient CharSequence mResolvedText;
    private transient CharSequence mResolvedInfo;

    /**
     * Checks whether the licence, corresponding to the current OptionItem is active in the given Backend.
     *
     * @param backend
     *         The backend to be checked for the licence feature
     *
     * @return Whether the corresponding licence is active
     */
    public abstract boolean isRequiredLicenceActive(Backend backend);

    public abstract void onAction(BaseOptionFragment fragment);

    /**
     * Hook for reloading state before display, empty by default; the prefill item uses it to
     * re-read its stored checkbox value.
     */
    public void update() {

    }

    /**
     * Shown for every auth type unless a subclass narrows it.
     */
    public boolean isVisible(MobileShopAuthType authType) {

        return true;
    }

    public void setContext(Context context) {

        mContext = context;
    }

    public Context getContext() {

        return mContext;
    }

    public String getType() {

        return type;
    }

    /**
     * Returns the raw configured text until resolveTextAndInfo has produced a non-null value.
     */
    public CharSequence getText() {

        return mResolvedText == null ? text : mResolvedText;
    }

    public int getCheckboxState() {

        return CHECK_NONE;
    }

    public CharSequence getInfo() {

        return mResolvedInfo == null ? info : mResolvedInfo;
    }

    public String getRequiredBackend() {

        return requiredBackend;
    }

    public void setRequiredBackend(String requiredBackend) {

        this.requiredBackend = requiredBackend;
    }

    public String getIcon() {

        return icon;
    }

    public void setOptionFragment(BaseOptionFragment fragment) {

        mFragment = fragment;
    }

    public BaseOptionFragment getOptionFragment() {

        return mFragment;
    }

    public void setIcon(String icon) {

        this.icon = icon;
    }

    /**
     * Needs a context from setContext; with a null context the lookup below throws a
     * NullPointerException.
     */
    public Drawable getIconDrawable() {

        return loadDrawableByIconString(mContext, icon);
    }

    /**
     * Resolves the icon string as a drawable name inside the package that owns R.raw.info_options.
     * getIdentifier returns 0 for an unknown name, which is logged and yields null.
     */
    private Drawable loadDrawableByIconString(Context context, String iconValue) {

        Drawable icon = null;

        String packageName = context.getResources().getResourcePackageName(R.raw.info_options);
        int resId = context.getResources().getIdentifier(iconValue, "drawable", packageName);
        if (resId == 0) {
            LogCat.e("EosViewUtils",
                    "getDrawableByName(): No drawable found with the name " + "\"" + iconValue +
                            "\""
            );
        } else {
            icon = context.getResources().getDrawable(resId);
        }

        return icon;
    }

    /**
     * True for any non-null, non-empty icon string, whether or not a drawable of that name exists.
     */
    public boolean hasIcon() {

        return this.icon != null && icon.length() >= 1;
    }

    /**
     * A null resolution result keeps getText or getInfo falling back to the raw field.
     */
    public void resolveTextAndInfo(Resources resources) {

        mResolvedText = ResourceHelper.resolveText(resources, this.text);
        mResolvedInfo = ResourceHelper.resolveText(resources, this.info);
    }

    /**
     * Two items are equal when they have the same runtime class and the same five configured
     * fields, even if their context or fragment differ.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseOptionItem item = (BaseOptionItem) o;
        return Objects.equals(type, item.type) && Objects.equals(text,
                item.text
        ) && Objects.equals(info, item.info) && Objects.equals(icon, item.icon) && Objects.equals(
                requiredBackend,
                item.requiredBackend
        );
    }

    @Override
    public int hashCode() {

        return Objects.hash(type, text, info, icon, requiredBackend);
    }

    @Override
    public String toString() {

        return "BaseOptionItem{" + ", text=" + text + ", info=" + info + ", icon='" + icon + '\'' + '}';
    }
}
