/*
 * Loads, caches and tints AppCompat drawables. getDrawable goes through getDrawableInternal, which
 * first checks once that vector drawables load. It then tries loadDrawableFromCache (a per-context
 * weak ConstantState cache plus delegate-built layered drawables), falls back to ThemeHelper and
 * finally applies tintDrawable. Tinting uses either a per-context cached ColorStateList from the
 * delegate or colour filters built from theme attributes. The instance lock guards instance state,
 * and the class lock guards the static filter cache.
 */
package talnolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.appcompat.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class DrawableCache2 {
    /**
     * Process-wide singleton, created lazily by get.
     */
    public static DrawableCache2 instance;
    /**
     * With no delegate, loadDrawableFromCache builds nothing new, getTintList finds nothing and
     * tintDrawable applies no tint.
     */
    public DrawableCache.Delegate delegate;
    /**
     * Scratch TypedValue reused across resource lookups, so no new one is allocated per call.
     */
    public TypedValue tmpValue;
    /**
     * Created when the first tint list is stored; weak keys let a context's entries go once the
     * context is collected.
     */
    public WeakHashMap<Context, IntKeySparseArray<ColorStateList>> tintLists;
    public static final PorterDuff.Mode TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Holds up to six filters, keyed by a hash of colour and mode.
     */
    public static final ColorFilterCache COLOR_FILTER_CACHE = new ColorFilterCache(6);
    /**
     * Maps each context to resource keys and weakly held ConstantStates, so the cache keeps
     * neither the context nor a state alive.
     */
    public final WeakHashMap<Context, LongKeySparseArray<WeakReference<Drawable.ConstantState>>> drawableCache = new WeakHashMap<>(0);
    /**
     * Set while the vector check runs or after it passes, so each instance runs the check once.
     */
    public boolean hasCheckedVector;

    public static final class ColorFilterCache extends SimpleLruCache<Integer, PorterDuffColorFilter> {
        public ColorFilterCache(int i) {
            super(i);
        }
    }

    /**
     * The class lock keeps two threads from creating separate instances.
     */
    public static synchronized DrawableCache2 get() {
        if (instance == null) {
            instance = new DrawableCache2();
        }
        return instance;
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int i, PorterDuff.Mode mode) {
        ColorFilterCache colorFilterCache = COLOR_FILTER_CACHE;
        colorFilterCache.getClass();
        // The key is mode.hashCode() + (31 + colour) * 31; for example, colour 0 gives 961 plus
        // the mode's hash.
        int hashCode = mode.hashCode() + ((31 + i) * 31);
        PorterDuffColorFilter porterDuffColorFilter = (PorterDuffColorFilter) colorFilterCache.get(Integer.valueOf(hashCode));
        if (porterDuffColorFilter == null) {
            porterDuffColorFilter = new PorterDuffColorFilter(i, mode);
            colorFilterCache.put(Integer.valueOf(hashCode), porterDuffColorFilter);
        }
        return porterDuffColorFilter;
    }

    /**
     * Resolves the id to a TypedValue and returns a new drawable from a still-live cached
     * ConstantState. Otherwise it builds one of four known layered drawables through the delegate
     * and caches its state. For any other uncached id it returns null.
     */
    public final Drawable loadDrawableFromCache(int i, Context context) {
        if (this.tmpValue == null) {
            this.tmpValue = new TypedValue();
        }
        TypedValue typedValue = this.tmpValue;
        context.getResources().getValue(i, typedValue, true);
        Drawable drawable = null;
        // Cache key combines the asset cookie and the resource data
        long j = ((long) typedValue.assetCookie << 32) | typedValue.data;
        Drawable newDrawable = null;
        synchronized (this) {
            LongKeySparseArray<WeakReference<Drawable.ConstantState>> cachedStates = this.drawableCache.get(context);
            if (cachedStates != null) {
                WeakReference<Drawable.ConstantState> reference = cachedStates.get(j);
                if (reference != null) {
                    Drawable.ConstantState constantState = reference.get();
                    if (constantState != null) {
                        // Each hit gets its own drawable from the shared state, bound to the
                        // context's resources.
                        newDrawable = constantState.newDrawable(context.getResources());
                    } else {
                        // The state was collected, so the stale slot is removed and the drawable
                        // is rebuilt below.
                        cachedStates.remove(j);
                    }
                }
            }
        }
        if (newDrawable != null) {
            return newDrawable;
        }
        DrawableCache.Delegate delegate = this.delegate;
        if (delegate != null) {
            if (i == R.drawable.abc_cab_background_top_material) {
                // Combines two drawables fetched through getDrawable, which re-enters this class
                // and tints each layer.
                drawable = new LayerDrawable(new Drawable[]{getDrawable(context, R.drawable.abc_cab_background_internal_bg), getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)});
            } else if (i == R.drawable.abc_ratingbar_material) {
                // The three rating bar variants differ only by the star size dimension passed in.
                drawable = DrawableCache.Delegate.createRatingBarDrawable(this, context, R.dimen.abc_star_big);
            } else if (i == R.drawable.abc_ratingbar_indicator_material) {
                drawable = DrawableCache.Delegate.createRatingBarDrawable(this, context, R.dimen.abc_star_medium);
            } else if (i == R.drawable.abc_ratingbar_small_material) {
                drawable = DrawableCache.Delegate.createRatingBarDrawable(this, context, R.dimen.abc_star_small);
            }
        }
        if (drawable != null) {
            // Copies the resource's changing configurations, so the drawable reports which
            // configuration changes affect it.
            drawable.setChangingConfigurations(typedValue.changingConfigurations);
            synchronized (this) {
                Drawable.ConstantState constantState2 = drawable.getConstantState();
                // A drawable without a ConstantState cannot produce copies, so it is returned but
                // not cached.
                if (constantState2 != null) {
                    LongKeySparseArray<WeakReference<Drawable.ConstantState>> cachedStates2 = this.drawableCache.get(context);
                    if (cachedStates2 == null) {
                        cachedStates2 = new LongKeySparseArray<>();
                        this.drawableCache.put(context, cachedStates2);
                    }
                    cachedStates2.put(j, new WeakReference<>(constantState2));
                }
            }
        }
        return drawable;
    }

    /**
     * Same as getDrawableInternal with z false, so a drawable is returned even when it gets no
     * tint.
     */
    public final synchronized Drawable getDrawable(Context context, int i) {
        return getDrawableInternal(context, i, false);
    }

    /**
     * Returns the drawable for id i, loaded from the cache or the theme and then tinted; with z
     * true, a drawable that tintDrawable leaves untinted becomes null. Throws
     * IllegalStateException if the vector test drawable is neither a VectorDrawable nor a
     * CustomVectorDrawable.
     */
    public final synchronized Drawable getDrawableInternal(Context context, int i, boolean z) {
        if (!this.hasCheckedVector) {
            // Set before the nested getDrawable call so that call skips the check instead of
            // recursing. The lock is reentrant, so the nested synchronized call proceeds.
            this.hasCheckedVector = true;
            Drawable drawable = getDrawable(context, androidx.appcompat.resources.R.drawable.abc_vector_test);
            if (drawable == null || (!(drawable instanceof CustomVectorDrawable) && !"android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName()))) {
                // Reset so the next call repeats the check and throws again.
                this.hasCheckedVector = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        Drawable loadDrawableFromCache = loadDrawableFromCache(i, context);
        if (loadDrawableFromCache == null) {
            // Resources that the cache and delegate do not know are loaded through ThemeHelper.
            loadDrawableFromCache = ColorUtils.ThemeHelper.getDrawable(context, i);
        }
        if (loadDrawableFromCache != null) {
            loadDrawableFromCache = tintDrawable(context, i, z, loadDrawableFromCache);
        }
        if (loadDrawableFromCache != null) {
            DrawableFixer.fix(loadDrawableFromCache);
        }
        return loadDrawableFromCache;
    }

    /**
     * Returns the cached tint list for this context and id and asks the delegate on a miss. Only
     * non-null answers are stored, so a null result is requested again next time.
     */
    public final synchronized ColorStateList getTintList(int i, Context context) {
        ColorStateList colorStateList;
        IntKeySparseArray<ColorStateList> intKeySparseArray;
        WeakHashMap<Context, IntKeySparseArray<ColorStateList>> weakHashMap = this.tintLists;
        if (weakHashMap != null && (intKeySparseArray = weakHashMap.get(context)) != null) {
            colorStateList = intKeySparseArray.get(i);
        } else {
            colorStateList = null;
        }
        if (colorStateList == null) {
            DrawableCache.Delegate delegate = this.delegate;
            colorStateList = delegate == null ? null : delegate.getTintList(i, context);
            if (colorStateList != null) {
                if (this.tintLists == null) {
                    this.tintLists = new WeakHashMap<>();
                }
                IntKeySparseArray<ColorStateList> intKeySparseArray2 = this.tintLists.get(context);
                if (intKeySparseArray2 == null) {
                    intKeySparseArray2 = new IntKeySparseArray<>();
                    this.tintLists.put(context, intKeySparseArray2);
                }
                intKeySparseArray2.append(i, colorStateList);
            }
        }
        return colorStateList;
    }

    /**
     * Three outcomes are tried in order. A tint list from getTintList is applied to a mutated
     * copy. Failing that, seekbar and rating bar layers get a colour filter per layer. Otherwise
     * the delegate's id arrays choose a single theme attribute colour. The method returns null
     * only when z is true and nothing was applied.
     */
    public final Drawable tintDrawable(Context context, int i, boolean z, Drawable drawable) {
        ColorStateList tintList = getTintList(i, context);
        PorterDuff.Mode mode = null;
        if (tintList != null) {
            // Mutating first keeps the tint off the shared ConstantState used by other instances.
            drawable = drawable.mutate();
            DrawableTinting.Impl.setTintList(drawable, tintList);
            // Only the switch thumb overrides the tint mode, to MULTIPLY; other ids keep the
            // default.
            if (this.delegate != null && i == R.drawable.abc_switch_thumb_material) {
                mode = PorterDuff.Mode.MULTIPLY;
            }
            if (mode != null) {
                DrawableTinting.Impl.setTintMode(drawable, mode);
            }
        } else {
            if (this.delegate != null) {
                if (i == R.drawable.abc_seekbar_track_material) {
                    // The cast requires this id to resolve to a layer list holding background,
                    // secondary progress and progress layers.
                    LayerDrawable layerDrawable = (LayerDrawable) drawable;
                    Drawable backgroundLayer = layerDrawable.findDrawableByLayerId(android.R.id.background);
                    int normalColor = ThemeColors.getThemeAttrColor(context, R.attr.colorControlNormal);
                    PorterDuff.Mode mode4 = DrawableCache.DEFAULT_MODE;
                    DrawableCache.Delegate.setPorterDuffColorFilter(backgroundLayer, normalColor, mode4);
                    DrawableCache.Delegate.setPorterDuffColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress),
                            ThemeColors.getThemeAttrColor(context, R.attr.colorControlNormal), mode4);
                    DrawableCache.Delegate.setPorterDuffColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress),
                            ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated), mode4);
                    return drawable;
                }
                if (i == R.drawable.abc_ratingbar_material || i == R.drawable.abc_ratingbar_indicator_material
                        || i == R.drawable.abc_ratingbar_small_material) {
                    LayerDrawable layerDrawable2 = (LayerDrawable) drawable;
                    Drawable backgroundLayer2 = layerDrawable2.findDrawableByLayerId(android.R.id.background);
                    // The rating bar background uses the disabled variant of colorControlNormal;
                    // both progress layers use colorControlActivated.
                    int disabledColor = ThemeColors.getDisabledThemeAttrColor(R.attr.colorControlNormal, context);
                    PorterDuff.Mode mode5 = DrawableCache.DEFAULT_MODE;
                    DrawableCache.Delegate.setPorterDuffColorFilter(backgroundLayer2, disabledColor, mode5);
                    DrawableCache.Delegate.setPorterDuffColorFilter(layerDrawable2.findDrawableByLayerId(android.R.id.secondaryProgress),
                            ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated), mode5);
                    DrawableCache.Delegate.setPorterDuffColorFilter(layerDrawable2.findDrawableByLayerId(android.R.id.progress),
                            ThemeColors.getThemeAttrColor(context, R.attr.colorControlActivated), mode5);
                    return drawable;
                }
            }
            DrawableCache.Delegate delegate = this.delegate;
            boolean tinted = false;
            if (delegate != null) {
                PorterDuff.Mode tintMode = DrawableCache.DEFAULT_MODE;
                int colorAttr;
                boolean found;
                int alpha;
                // The three id arrays are checked in order, so an id in more than one array takes
                // the first matching colour.
                if (DrawableCache.Delegate.arrayContains(delegate.tintColorControlNormal, i)) {
                    colorAttr = R.attr.colorControlNormal;
                    found = true;
                    alpha = -1;
                } else if (DrawableCache.Delegate.arrayContains(delegate.tintColorControlActivated, i)) {
                    colorAttr = R.attr.colorControlActivated;
                    found = true;
                    alpha = -1;
                } else if (DrawableCache.Delegate.arrayContains(delegate.tintColorBackgroundMultiply, i)) {
                    tintMode = PorterDuff.Mode.MULTIPLY;
                    colorAttr = android.R.attr.colorBackground;
                    found = true;
                    alpha = -1;
                } else if (i == R.drawable.abc_list_divider_mtrl_alpha) {
                    // Rounds to 41, applied through setAlpha on the 0 to 255 scale, with
                    // colorForeground as the filter colour.
                    alpha = Math.round(40.8f);
                    found = true;
                    colorAttr = android.R.attr.colorForeground;
                } else {
                    if (i != R.drawable.abc_dialog_material_background) {
                        colorAttr = 0;
                        found = false;
                    } else {
                        colorAttr = android.R.attr.colorBackground;
                        found = true;
                    }
                    alpha = -1;
                }
                if (found) {
                    Drawable mutated = drawable.mutate();
                    mutated.setColorFilter(DrawableCache.getPorterDuffColorFilter(ThemeColors.getThemeAttrColor(context, colorAttr), tintMode));
                    // An alpha of -1 leaves the drawable's alpha unchanged.
                    if (alpha != -1) {
                        mutated.setAlpha(alpha);
                    }
                    tinted = true;
                }
            }
            // With z true, callers get null instead of an untinted drawable.
            if (!tinted && z) {
                drawable = null;
            }
        }
        return drawable;
    }
}
