/*
 * Forwards calls to a ViewStructure through one shared instance, each method matching a
 * ViewStructure method and returning its result unchanged.
 */
package talnolor;

import android.view.ViewStructure;

public final class ViewStructureHelper {

    public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

    public void setId(
            ViewStructure viewStructure,
            int id,
            String packageName,
            String typeName,
            String entryName) {
        viewStructure.setId(id, packageName, typeName, entryName);
    }

    public void setDimens(
            ViewStructure viewStructure,
            int left,
            int top,
            int scrollX,
            int scrollY,
            int width,
            int height) {
        viewStructure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    public int addChildCount(ViewStructure viewStructure, int count) {
        // ViewStructure.addChildCount returns the index at which the newly added children start.
        return viewStructure.addChildCount(count);
    }

    public ViewStructure newChild(ViewStructure viewStructure, int index) {
        // The index must be below the child count set through addChildCount beforehand.
        return viewStructure.newChild(index);
    }
}
