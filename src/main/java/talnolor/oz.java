/*
 * ha9 callback that copies three values from the given cnd into the snackbar's m, n and o fields,
 * calls f() on it, and returns the same insets object.
 */
package talnolor;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class oz implements ha9 {
    public final BaseTransientBottomBar b;

    public oz(BaseTransientBottomBar snackbar) {
        super();
        this.b = snackbar;
    }

    @Override
    public final cnd a(View view, cnd insets) {
        BaseTransientBottomBar snackbar = this.b;
        snackbar.m = insets.a();
        snackbar.n = insets.b();
        snackbar.o = insets.c();
        snackbar.f();
        return insets;
    }
}
