/*
 * Room shared statement that deletes every event row of one channel; its single placeholder is
 * bound to the channel id.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class DeleteEventsByChannelQuery extends SharedSQLiteStatement {

    public DeleteEventsByChannelQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM event WHERE channelId = ?";
    }
}
