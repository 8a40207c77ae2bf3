/*
 * Packs many unrelated one-argument functions into a single Function1. The selector, fixed at
 * construction, picks which branch invoke runs. Each branch casts p1 to the type it expects, so
 * any other type throws ClassCastException, except in the branches that use as? or ignore p1. The
 * branches range from Paging and Remote Config helpers to Room statement calls and raw SQLite
 * statements. Any selector without its own branch, including a negative one, falls through to the
 * history query at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torberio.scoop.presentation.search.searchResult.viewModel

import androidx.paging.CombinedLoadStates
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.domain.model.filter.ChipFilterItem
import com.torberio.scoop.presentation.uikit.extension.ignoreValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.Job
import okio.FileSystem
import okio.Path
import okio.internal.ZipEntry
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Function object shared by several lambdas; [selector] picks the body that runs.
 */
internal class SearchResultLambda(
    val selector: Int
) : Function1<Any?, Any?> {

    // Always runs the body for selector 19.
    constructor(fileSystem: FileSystem) : this(19)

    override operator fun invoke(p1: Any?): Any? =
        when (selector) {
            0 -> (p1 as ChipFilterItem).name
            // Reads only the PagingSource's own refresh state, unlike 22, which reads the combined
            // one.
            1 -> (p1 as CombinedLoadStates).source.refresh
            2 -> p1.ignoreValue()
            // The security SDK's byte-to-hex step, the same as 6.
            3 -> String.format("%02x", p1 as Byte)
            4 -> {
                val builder = p1 as FirebaseRemoteConfigSettings.Builder
                // 6 * 60 * 60 = 21600 seconds, so the minimum fetch interval is six hours.
                builder.setMinimumFetchIntervalInSeconds(6 * 60 * 60L)
                Unit
            }
            5 -> Unit
            // Formats a byte as two lowercase hex digits. A negative byte wraps to unsigned, so -1
            // gives "ff" and 10 gives "0a".
            6 -> String.format("%02x", p1 as Byte)
            // "hELLO" becomes "hello" and then "Hello". The ROOT locale keeps the result the same
            // on every device, and an empty string stays empty.
            7 -> (p1 as String).lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
            // The dispatcher keys' safe casts of a context element.
            8 -> p1 as? CoroutineDispatcher
            9 -> p1 as? ExecutorCoroutineDispatcher
            // Keeps a captured coroutine whose job has not completed.
            10 -> (p1 as DebugProbesImpl.CoroutineOwner<*>).info.context?.get(Job)?.isCompleted != true
            11 -> Unit
            12 -> (p1 as ChipFilterItem).name
            13 -> (p1 as String).lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
            14 -> null
            // Returns the number of rows changed.
            15 -> (p1 as SupportSQLiteStatement).executeUpdateDelete()
            // Returns the new row id, or -1 when the insert fails.
            16 -> (p1 as SupportSQLiteStatement).executeInsert()
            17 -> {
                (p1 as SupportSQLiteStatement).execute()
                Unit
            }
            18 -> {
                val connection = p1 as SQLiteConnection
                // Deletes every row, and the finally block closes the statement even when step
                // throws.
                val statement = connection.prepare("DELETE FROM itemLibrary")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> p1 as Path
            // Class files are left out of a resource jar's paths.
            20 -> !(p1 as ZipEntry).canonicalPath.name.endsWith(".class", ignoreCase = true)
            21 -> true
            22 -> (p1 as CombinedLoadStates).refresh
            23 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM bookmark")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            24 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM historySearch")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                val connection = p1 as SQLiteConnection
                // Returns at most the five newest rows, largest id first, and an empty table
                // yields an empty list.
                val statement = connection.prepare("SELECT * FROM historySearch ORDER BY id DESC LIMIT 5")
                try {
                    // Throws if the query lacks either column, before any row is read.
                    val textIndex = getColumnIndexOrThrow(statement, "text")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val list = ArrayList<SearchHistoryEntity>()
                    while (statement.step()) {
                        val entity = SearchHistoryEntity(statement.getText(textIndex))
                        entity.id = statement.getLong(idIndex).toInt()
                        list.add(entity)
                    }
                    list
                } finally {
                    statement.close()
                }
            }
        }
}
