/*
 * Deletes each push_event row whose aboId is in the given list. call builds a DELETE with one
 * placeholder per id, binds the ids in list order, runs the statement in a transaction and returns
 * Unit. Elements that are not Strings fail the loop's cast.
 */
package talnolor;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeletePushEventsCallable implements Callable {

  public final PushAboDaoImpl dao;
  public final ArrayList aboIds;

  public DeletePushEventsCallable(PushAboDaoImpl dao, ArrayList arrayList) {
    this.dao = dao;
    this.aboIds = arrayList;
  }

  @Override
  public final Object call() {
    StringBuilder apiName = StringBuilderUtil.create("DELETE FROM push_event WHERE aboId IN (");
    ArrayList aboIds = this.aboIds;
    StringUtil.appendPlaceholders(apiName, aboIds.size());
    apiName.append(")");
    String queryString = apiName.toString();

    PushAboDaoImpl tmpOwner = this.dao;
    SupportSQLiteStatement query = tmpOwner.database.compileStatement(queryString);
    // Placeholders count from 1, so the n-th id fills the n-th placeholder.
    int argPos = 1;
    for (String currentAboId : (ArrayList<String>) aboIds) {
      query.bindString(argPos, currentAboId);
      argPos++;
    }
    Database roomDatabase = tmpOwner.database;
    roomDatabase.beginTransaction();
    try {
      query.executeUpdateDelete();
      roomDatabase.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Also runs on failure; a transaction that was never marked successful is rolled back.
      roomDatabase.endTransaction();
    }
  }
}
