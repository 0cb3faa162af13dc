/*
 * Turns emoji processing on or off for one TextView by wrapping its transformation method and
 * adding or removing an emoji input filter. The outer helper goes through a compat layer, which
 * forwards to the implementation only once EmojiCompat is configured and otherwise leaves filters
 * and transformations unchanged. The implementation holds the enabled flag that decides whether
 * wrapping and filtering are added or stripped.
 */
package talnolor;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextHelper {
    /**
     * Always the compat variant, built for the TextView passed in.
     */
    public final EmojiHelperBase delegate;

    public EmojiTextHelper(TextView textView) {
        this.delegate = new CompatEmojiHelper(textView);
    }

    /**
     * Each method throws NullPointerException through throw null, so callers rely on a subclass
     * overriding it.
     */
    public static class EmojiHelperBase {
        public InputFilter[] filterInputs(InputFilter[] filterArr) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean z10) {
            throw null;
        }

        public void updateTransformation(boolean z10) {
            throw null;
        }

        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public static final class CompatEmojiHelper extends EmojiHelperBase {
        public final EmojiTextHelperImpl helper;

        public CompatEmojiHelper(TextView textView) {
            this.helper = new EmojiTextHelperImpl(textView);
        }

        @Override
        public final InputFilter[] filterInputs(InputFilter[] filterArr) {
            // Before EmojiCompat is configured the filters pass through unchanged, so no emoji
            // filter is added yet.
            if (!EmojiCompat.isConfigured()) {
                return filterArr;
            }
            return this.helper.filterInputs(filterArr);
        }

        @Override
        public final boolean isEnabled() {
            return this.helper.isEnabled;
        }

        @Override
        public final void setEnabled(boolean z10) {
            if (!EmojiCompat.isConfigured()) {
                // Without a configured EmojiCompat only the flag is stored
                this.helper.isEnabled = z10;
            } else {
                this.helper.setEnabled(z10);
            }
        }

        @Override
        public final void updateTransformation(boolean z10) {
            // Nothing is rewrapped until EmojiCompat is configured.
            if (EmojiCompat.isConfigured()) {
                this.helper.updateTransformation(z10);
            }
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            return !EmojiCompat.isConfigured() ? transformationMethod : this.helper.wrapTransformationMethod(transformationMethod);
        }
    }

    public static final class EmojiTextHelperImpl extends EmojiHelperBase {
        public final EmojiInputFilter inputFilter;
        public boolean isEnabled;
        public final TextView textView;

        public EmojiTextHelperImpl(TextView textView) {
            this.textView = textView;
            // Starts enabled, so wrapping and filtering apply until setEnabled(false) is called.
            this.isEnabled = true;
            this.inputFilter = new EmojiInputFilter(textView);
        }

        @Override
        public final InputFilter[] filterInputs(InputFilter[] filterArr) {
            // Disabled: every EmojiInputFilter is removed, not only this helper's own instance.
            if (!this.isEnabled) {
                // Emoji filter positions are collected first so the result array can be sized
                // exactly; e.g. [A, E, B] with E an emoji filter records key 1 and returns [A, B].
                SparseArray sparseArray = new SparseArray(1);
                for (int i10 = 0; i10 < filterArr.length; i10++) {
                    InputFilter inputFilter = filterArr[i10];
                    if (inputFilter instanceof EmojiInputFilter) {
                        sparseArray.put(i10, inputFilter);
                    }
                }
                // With no emoji filter present, the same array is returned rather than a copy.
                if (sparseArray.size() == 0) {
                    return filterArr;
                }
                int length2 = filterArr.length;
                InputFilter[] inputFilterArr = new InputFilter[filterArr.length - sparseArray.size()];
                int i11 = 0;
                for (int i12 = 0; i12 < length2; i12++) {
                    if (sparseArray.indexOfKey(i12) < 0) {
                        inputFilterArr[i11] = filterArr[i12];
                        i11++;
                    }
                }
                return inputFilterArr;
            }
            // Enabled: this helper's filter is looked for by reference, so another
            // EmojiInputFilter instance does not count. If absent, a copy one element longer is
            // returned with it at the end; e.g. [A, B] becomes [A, B, F].
            int length3 = filterArr.length;
            int i13 = 0;
            while (true) {
                EmojiInputFilter emojiInputFilter = this.inputFilter;
                if (i13 >= length3) {
                    int length4 = filterArr.length;
                    InputFilter[] inputFilterArr2 = new InputFilter[length4 + 1];
                    System.arraycopy(filterArr, 0, inputFilterArr2, 0, length3);
                    inputFilterArr2[length4] = emojiInputFilter;
                    return inputFilterArr2;
                } else if (filterArr[i13] == emojiInputFilter) {
                    return filterArr;
                } else {
                    i13++;
                }
            }
        }

        @Override
        public final boolean isEnabled() {
            return this.isEnabled;
        }

        @Override
        public final void setEnabled(boolean z10) {
            // The flag is set first because both wrapTransformationMethod and filterInputs read
            // it; their results are then written back to the TextView.
            this.isEnabled = z10;
            TextView textView = this.textView;
            textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
            textView.setFilters(filterInputs(textView.getFilters()));
        }

        @Override
        public final void updateTransformation(boolean z10) {
            // Passing false leaves the TextView untouched.
            if (z10) {
                TextView textView = this.textView;
                textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
            }
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            // Disabled: one level of emoji wrapping is removed, and other methods are returned as
            // they are.
            if (!this.isEnabled) {
                return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).originalMethod : transformationMethod;
            }
            // Password methods and existing emoji wrappers are returned as they are, so nothing is
            // wrapped twice. A null method is wrapped, since instanceof is false for null.
            if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                return new EmojiTransformationMethod(transformationMethod);
            }
            return transformationMethod;
        }
    }
}
