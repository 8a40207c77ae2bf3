/*
 * The write block of StreaksDaoImpl.writeStreaks: lambdaHandler 4 inserts (or replaces) the given
 * streaks row through the DAO's insert adapter on the connection it is handed.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection
import com.torberio.scoop.data.local.entity.streaks.StreaksEntity

internal class ItemOptionsListener(
    private val lambdaHandler: Int,
    private val dao: StreaksDaoImpl,
    private val param: StreaksEntity,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (lambdaHandler) {
            4 -> dao.__insertAdapterOfStreaksEntity.insert(connection, param)
            else -> throw IllegalArgumentException("no streaks write for handler $lambdaHandler")
        }
    }
}
