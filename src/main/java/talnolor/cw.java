package talnolor;

import android.view.ViewStructure;

public final class cw {

    public static final cw a = new cw();

    public void d(
            ViewStructure viewStructure,
            int id,
            String packageName,
            String typeName,
            String entryName) {
        viewStructure.setId(id, packageName, typeName, entryName);
    }

    public void c(
            ViewStructure viewStructure,
            int left,
            int top,
            int scrollX,
            int scrollY,
            int width,
            int height) {
        viewStructure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    public int a(ViewStructure viewStructure, int count) {
        return viewStructure.addChildCount(count);
    }

    public ViewStructure b(ViewStructure viewStructure, int index) {
        return viewStructure.newChild(index);
    }
}
