/*
 * Decides whether a value can be stored in saved state. State holders are checked recursively;
 * other values are checked against a fixed class list.
 */
package talnolor;

import android.os.Binder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;

public final class SavedStateTypes {
    public static final Class<? extends Object>[] SAFE_CLASSES = {Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class, SizeF.class};

    public static final boolean isSafeForBundle(Object obj) {
        // A FlowHolder passes only when its policy is one of the three known mutation policies,
        // compared by identity, and its value is null or passes too.
        if (obj instanceof FlowHolder) {
            FlowHolder mutableStateHolder = (FlowHolder) obj;
            MutationPolicy policy = mutableStateHolder.getFlow();
            ComposeColors.neverEqualPolicy();
            if (policy != NeverEqualPolicy.INSTANCE) {
                MutationPolicy secondPolicy = mutableStateHolder.getFlow();
                ComposeColors.structuralEqualityPolicy();
                if (secondPolicy != StructuralEqualityPolicy.INSTANCE) {
                    MutationPolicy thirdPolicy = mutableStateHolder.getFlow();
                    ComposeColors.referentialEqualityPolicy();
                    if (thirdPolicy != ReferentialEqualityPolicy.INSTANCE) {
                        return false;
                    }
                }
            }
            Object value = mutableStateHolder.getValue();
            if (value != null) {
                return isSafeForBundle(value);
            }
            return true;
        } else if ((obj instanceof ResultCallback4) && (obj instanceof Serializable)) {
            return false;
        } else {
            // Otherwise any match in SAFE_CLASSES passes. Null matches none, so
            // isSafeForBundle(null) returns false.
            Class<? extends Object>[] classes = SAFE_CLASSES;
            int length = classes.length;
            for (int i = 0; i < length; i++) {
                if (classes[i].isInstance(obj)) {
                    return true;
                }
            }
            return false;
        }
    }
}
