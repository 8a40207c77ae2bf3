/*
 * Implements the item-library DAO on Room. Each method packs its arguments and an integer selector
 * into a callable object, then hands it to Room's performBlocking, performSuspending or createFlow
 * on the shared database. Methods that change data run with read-only off inside a transaction,
 * and lookups run read-only outside one. Results come back untyped and are cast here to the type
 * the interface declares.
 */
package app.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.repository.DaoQueryAction
import com.torberio.scoop.data.dao.ItemLibraryDao
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultLambda
import kotlinx.coroutines.flow.Flow

public class ItemLibraryDaoImpl(__db: RoomDatabase) : ItemLibraryDao {
    @JvmField
    public val database: RoomDatabase = __db

    @JvmField
    public val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(0)

    public companion object

    public override fun allowItemDownload(itemId: Int, userId: Int): Int {
        val callableLambda = LibraryQueryRunner(userId, itemId, 1)
        // Read-only false and in-transaction true mean the callable's statements commit together
        // or not at all.
        val result = performBlocking(database, false, true, callableLambda)
        // The block's result is untyped. A non-numeric value fails this cast with
        // ClassCastException, and a Long result is narrowed to Int.
        return (result as Number).toInt()
    }

    public override fun deleteAll() {
        val callableLambda = SearchResultLambda(18)
        performBlocking(database, false, true, callableLambda)
    }

    public override fun deleteAllPreviewFilesById(userId: Int) {
        val callableLambda = DaoQueryAction(userId, 5)
        performBlocking(database, false, true, callableLambda)
    }

    public override fun deleteSingleItem(itemId: Int, userId: Int) {
        val callableLambda = LibraryQueryRunner(userId, itemId, 4)
        performBlocking(database, false, true, callableLambda)
    }

    public override fun getAllIsPreviewFiles(userId: Int): List<ItemLibrary> {
        val callableLambda = DaoQueryAction(userId, 6)
        // Read-only true with no transaction gives a plain query. Generic types are erased, so
        // only List is checked here, and a wrong element type would surface only when items are
        // read.
        return performBlocking(database, true, false, callableLambda) as List<ItemLibrary>
    }

    public override fun getAllItemByUserId(userId: Int): List<ItemLibrary> {
        val callableLambda = DaoQueryAction(userId, 4)
        return performBlocking(database, true, false, callableLambda) as List<ItemLibrary>
    }

    public override fun getCollectionLibraryByItemType(userId: Int, itemType: String): List<ItemLibrary> {
        val callableLambda = ConnectionQuery(userId, itemType)
        return performBlocking(database, true, false, callableLambda) as List<ItemLibrary>
    }

    public override suspend fun getSingleItemWithWithUserId(itemId: Int, userId: Int): ItemLibrary? {
        val callableLambda = LibraryQueryRunner(userId, itemId, 3)
        // This is the suspending form of a read-only lookup. The nullable cast lets a null result
        // pass through as null.
        return performSuspending(database, true, false, callableLambda) as ItemLibrary?
    }

    public override fun getSingleItemWithWithUserIdFlow(itemId: Int, userId: Int): Flow<ItemLibrary?> {
        val tableNames = arrayOf("itemLibrary")
        val callableLambda = LibraryQueryRunner(userId, itemId, 0)
        // Room runs the callable once, then again whenever the itemLibrary table is invalidated,
        // and emits each result. The false argument means no run is wrapped in a transaction.
        return createFlow(database, false, tableNames, callableLambda) as Flow<ItemLibrary?>
    }

    public override fun insertDownloadItem(vararg item: ItemLibrary) {
        // The DAO itself is passed along with the vararg array of items, so the callable can reach
        // this instance.
        val callableLambda = ProfileLambdaDispatcher(
            20,
            this@ItemLibraryDaoImpl,
            item
        )
        performBlocking(database, false, true, callableLambda)
    }

    public override fun updateCategoriesValue(categoriesSlug: String, itemId: Int, userId: Int) {
        val callableLambda = CategoriesUpdateCallable(categoriesSlug, itemId, userId, 0)
        performBlocking(database, false, true, callableLambda)
    }

    public override fun updateSyncedItemLibrary(itemId: Int, userId: Int) {
        val callableLambda = LibraryQueryRunner(itemId, userId, 2)
        performBlocking(database, false, true, callableLambda)
    }
}
