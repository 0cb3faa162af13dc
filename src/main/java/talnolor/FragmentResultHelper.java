package talnolor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentResultHelper {
    public static final void setFragmentResultListener(Fragment fragment, String key, Function2<? super String, ? super Bundle, Unit> resultHandler) {
        fragment.getParentFragmentManager().setFragmentResultListener(key, fragment, resultHandler::invoke);
    }

    /** The same listener under the name the options and booking screens register it by. */
    public static final void setResultListener(Fragment fragment, String key, Function2<? super String, ? super Bundle, Unit> resultHandler) {
        setFragmentResultListener(fragment, key, resultHandler);
    }
}
