package talnolor

import androidx.room.RoomDatabase

/**
 * The callback PushDatabase registers on its builder. Nothing in the tree tells what conflict it
 * once fixed; Room's callback does nothing unless a member is overridden, and none is.
 */
class AutoMigrationFixRoomDbConflict : RoomDatabase.Callback()
