/*
 * Room statement that adds one to run_attempt_count on the workspec row whose id is bound to the
 * single placeholder.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class IncrementRunAttemptQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
   }

   public IncrementRunAttemptQuery(Database database) {
      super(database);
   }
}
