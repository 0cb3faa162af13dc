/*
 * Start-side strip of a TextInputLayout that holds an optional start icon followed by optional
 * prefix text. The constructor reads the layout's styled attributes to set tint, drawable, size
 * and text, then adds the icon and the text view in that order. setStartIconDrawable drives icon
 * visibility. Each visibility change runs updatePrefixPadding and updateVisibility, which keep the
 * prefix aligned with the edit text and hide the whole strip when neither child shows.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

@SuppressLint({"ViewConstructor"})
public final class PrefixLayout extends LinearLayout {
    public int iconMinSize;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public boolean isPrefixSuppressed;
    public View.OnLongClickListener longClickListener;

    public final AppCompatTextView prefixTextView;
    public CharSequence prefixText;

    public final CheckableImageButton startIconView;

    public final TextInputLayout textInputLayout;

    public PrefixLayout(TextInputLayout textInputLayout, StyledAttributes styledAttributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts GONE and horizontal, wrapping its width, filling the parent's height and pinned
        // to the start edge.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // Inflated with attachToRoot false, so the icon is added explicitly at the end, ahead of
        // the prefix text.
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(com.google.android.material.R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        this.startIconView = checkableImageButton;
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext(), null);
        this.prefixTextView = appCompatTextView;
        // At large font scales the icon loses its end margin.
        if (TypedArrayResolver.isLargeFontScale(getContext())) {
            ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).setMarginEnd(0);
        }
        // Clears click and long-click handling on the icon, passing the previous long-click
        // listener to updateLongClickable before the field is reset.
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        checkableImageButton.setOnClickListener(null);
        IconViewSupport.updateLongClickable(checkableImageButton, onLongClickListener);
        this.longClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        IconViewSupport.updateLongClickable(checkableImageButton, null);
        // Tint list and mode are read before the drawable, so setStartIconDrawable can apply them
        // straight away.
        int i = com.google.android.material.R.styleable.TextInputLayout_startIconTint;
        TypedArray typedArray = styledAttributes.attributes;
        if (typedArray.hasValue(i)) {
            this.iconTintList = TypedArrayResolver.resolveColorStateListFromWrapper(getContext(), styledAttributes, com.google.android.material.R.styleable.TextInputLayout_startIconTint);
        }
        if (typedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_startIconTintMode)) {
            this.iconTintMode = TintModes.parse(typedArray.getInt(com.google.android.material.R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        if (typedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(styledAttributes.getDrawable(com.google.android.material.R.styleable.TextInputLayout_startIconDrawable));
            // Content description and checkability are read only when a drawable attribute is
            // present; checkable defaults to true.
            if (typedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_startIconContentDescription)) {
                CharSequence description = typedArray.getText(com.google.android.material.R.styleable.TextInputLayout_startIconContentDescription);
                if (checkableImageButton.getContentDescription() != description) {
                    checkableImageButton.setContentDescription(description);
                }
            }
            checkableImageButton.setCheckable(typedArray.getBoolean(com.google.android.material.R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // The default minimum is the material minimum touch target, and a negative value throws.
        // iconMinSize starts at 0, so a resolved size of 0 leaves the button's own minimum alone,
        // while 48 sets both minimum width and height to 48.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(com.google.android.material.R.styleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_min_touch_target_size));
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (dimensionPixelSize != this.iconMinSize) {
            this.iconMinSize = dimensionPixelSize;
            checkableImageButton.setMinimumWidth(dimensionPixelSize);
            checkableImageButton.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_startIconScaleType)) {
            checkableImageButton.setScaleType(IconViewSupport.toScaleType(typedArray.getInt(com.google.android.material.R.styleable.TextInputLayout_startIconScaleType, -1)));
        }
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(com.google.android.material.R.id.textinput_prefix_text);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        WeakHashMap<View, ViewAnimationHandle> animators = ViewCompatState.animators;
        appCompatTextView.setAccessibilityLiveRegion(1);
        appCompatTextView.setTextAppearance(typedArray.getResourceId(com.google.android.material.R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (typedArray.hasValue(com.google.android.material.R.styleable.TextInputLayout_prefixTextColor)) {
            appCompatTextView.setTextColor(styledAttributes.getColorStateList(com.google.android.material.R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence text = typedArray.getText(com.google.android.material.R.styleable.TextInputLayout_prefixText);
        // Empty text is stored as null so updateVisibility treats it as absent, while the raw text
        // still goes to the view.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        appCompatTextView.setText(text);
        updateVisibility();
        addView(checkableImageButton);
        addView(appCompatTextView);
    }

    // Space in front of the prefix text content: the icon's measured width plus its end margin
    // when visible, plus this view's and the text view's start padding. A 48 px icon with an 8 px
    // margin and no padding gives 56. Measured width is only meaningful after a measure pass.
    public final int getPrefixWidth() {
        int i;
        CheckableImageButton checkableImageButton = this.startIconView;
        if (checkableImageButton.getVisibility() == 0) {
            i = checkableImageButton.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd();
        } else {
            i = 0;
        }
        WeakHashMap<View, ViewAnimationHandle> animators = ViewCompatState.animators;
        return this.prefixTextView.getPaddingStart() + getPaddingStart() + i;
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        // A non-null drawable gets the stored tint and shows the icon. Null hides the icon and
        // strips its click, long-click and content description.
        if (drawable != null) {
            IconViewSupport.applyTint(this.textInputLayout, checkableImageButton, this.iconTintList, this.iconTintMode);
            setStartIconVisible(true);
            IconViewSupport.refreshTint(this.textInputLayout, checkableImageButton, this.iconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener onLongClickListener = this.longClickListener;
            checkableImageButton.setOnClickListener(null);
            IconViewSupport.updateLongClickable(checkableImageButton, onLongClickListener);
            this.longClickListener = null;
            checkableImageButton.setOnLongClickListener(null);
            IconViewSupport.updateLongClickable(checkableImageButton, null);
            if (checkableImageButton.getContentDescription() != null) {
                checkableImageButton.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean z) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Acts only on an actual change, so repeated calls with the same value do no padding or
        // visibility work.
        if ((checkableImageButton.getVisibility() == 0) != z) {
            checkableImageButton.setVisibility(z ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        int i;
        EditText editText = this.textInputLayout.editText;
        // Does nothing until the text input layout has an edit text.
        if (editText == null) {
            return;
        }
        // With the icon visible, the icon supplies the leading space and the prefix gets no start
        // padding. Without it, the prefix copies the edit text's start padding so it lines up with
        // typed text. Top and bottom use the edit text's compound padding, and the end padding is
        // the material prefix-to-text gap.
        if (this.startIconView.getVisibility() == 0) {
            i = 0;
        } else {
            WeakHashMap<View, ViewAnimationHandle> animators = ViewCompatState.animators;
            i = editText.getPaddingStart();
        }
        WeakHashMap<View, ViewAnimationHandle> animators = ViewCompatState.animators;
        this.prefixTextView.setPaddingRelative(i, editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(com.google.android.material.R.dimen.material_input_text_to_prefix_suffix_padding), editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        int i;
        AppCompatTextView appCompatTextView = this.prefixTextView;
        CharSequence charSequence = this.prefixText;
        int i2 = 8;
        // Prefix text shows only when it is set and not suppressed, and the strip shows when the
        // icon or the prefix shows. No icon plus a suppressed prefix hides the whole strip. A
        // visible icon with null text shows the strip with the text GONE.
        if (charSequence != null && !this.isPrefixSuppressed) {
            i = 0;
        } else {
            i = 8;
        }
        if (this.startIconView.getVisibility() == 0 || i == 0) {
            i2 = 0;
        }
        setVisibility(i2);
        appCompatTextView.setVisibility(i);
        this.textInputLayout.r();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Padding is recomputed on every measure because the edit text and its padding can change
        // after construction.
        updatePrefixPadding();
    }
}
