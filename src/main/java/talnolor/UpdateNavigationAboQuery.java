/*
 * Reusable Room statement that clears isNavigationAbo on connection_abo rows whose id matches the
 * bound value; IS also matches null.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class UpdateNavigationAboQuery extends SharedSQLiteStatement {

  @Override
  public final String createQuery() {
    return "UPDATE connection_abo SET isNavigationAbo = 0 WHERE id IS ?";
  }

  public UpdateNavigationAboQuery(Database roomDatabase) {
    super(roomDatabase);
  }
}
