package com.torberio.scoop.presentation.search.searchResult.viewModel

import androidx.paging.CombinedLoadStates
import com.zallador.talsec.security.D0_2
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.domain.model.filter.ChipFilterItem
import com.torberio.scoop.presentation.uikit.extension.ignoreValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import app.data.A_2
import uc.L_2
import uc.r_2
import vc.o_2
import vc.q_2
import x3.b_2
import y3.j_2
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Function object shared by several lambdas; [selector] picks the body that runs.
 */
internal class SearchResultLambda(
    val selector: Int
) : Function1<Any?, Any?> {

    // Always runs the body for selector 19.
    constructor(fileSystem: r_2) : this(19)

    /**
     * Any selector above 24 runs the history query in the else branch. Each cast throws
     * ClassCastException when p1 is not of the expected type.
     */
    override operator fun invoke(p1: Any?): Any? =
        when (selector) {
            0 -> (p1 as ChipFilterItem).name
            1 -> (p1 as CombinedLoadStates).source.refresh
            2 -> p1.ignoreValue()
            3 -> D0_2.a(p1 as Byte)
            4 -> {
                val builder = p1 as FirebaseRemoteConfigSettings.Builder
                // 6 * 60 * 60 = 21600 seconds, so remote config fetches at most once every six
                // hours.
                builder.setMinimumFetchIntervalInSeconds(6 * 60 * 60L)
                Unit
            }
            5 -> Unit
            // A byte becomes two lowercase hex digits. Negative bytes are shown unsigned, so -1
            // gives "ff" and 10 gives "0a".
            6 -> String.format("%02x", p1 as Byte)
            // Locale.ROOT keeps the result the same on every device locale: "hELLO" gives "Hello".
            7 -> (p1 as String).lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
            8 -> CoroutineDispatcher.Key.a(p1 as CoroutineContext.Element)
            9 -> ExecutorCoroutineDispatcher.Key.a(p1 as CoroutineContext.Element)
            10 -> DebugProbesImpl.b(p1 as DebugProbesImpl.CoroutineOwner<*>)
            11 -> Unit
            12 -> (p1 as ChipFilterItem).name
            13 -> (p1 as String).lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
            14 -> null
            15 -> (p1 as j_2).k()
            16 -> (p1 as j_2).H()
            17 -> {
                (p1 as j_2).execute()
                Unit
            }
            18 -> {
                val connection = p1 as b_2
                val statement = connection.j0("DELETE FROM itemLibrary")
                // The finally block closes the statement even when the delete throws.
                try {
                    statement.f0()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> p1 as L_2
            20 -> o_2.keepPath((p1 as q_2).a)
            21 -> true
            22 -> (p1 as CombinedLoadStates).refresh
            23 -> {
                val connection = p1 as b_2
                val statement = connection.j0("DELETE FROM bookmark")
                try {
                    statement.f0()
                } finally {
                    statement.close()
                }
                Unit
            }
            24 -> {
                val connection = p1 as b_2
                val statement = connection.j0("DELETE FROM historySearch")
                try {
                    statement.f0()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                val connection = p1 as b_2
                // Returns at most the five entries with the highest ids, newest first.
                val statement = connection.j0("SELECT * FROM historySearch ORDER BY id DESC LIMIT 5")
                try {
                    // Column positions are resolved once before the loop and throw if a column is
                    // missing.
                    val textIndex = A_2.getColumnIndexOrThrow(statement, "text")
                    val idIndex = A_2.getColumnIndexOrThrow(statement, "id")
                    val list = ArrayList<SearchHistoryEntity>()
                    while (statement.f0()) {
                        val entity = SearchHistoryEntity(statement.Y(textIndex))
                        // The id is read as a Long and narrowed to Int.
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
