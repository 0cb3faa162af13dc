/*
 * Data access contract for inserting WorkName records and listing the work names stored for a tag.
 */
package talnolor;

import androidx.work.impl.model.WorkName;

import java.util.ArrayList;

public interface WorkNameDao {

    void insertWorkName(WorkName workName);

    ArrayList getWorkNamesForTag(String tag);
}
