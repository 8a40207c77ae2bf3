/*
 * Implements HighlightRepository by exposing the highlight-and-note DAO that the use cases call
 * directly.
 */
package highlight

import com.torberio.scoop.data.local.dao.HighlightAndNoteDao

import javax.inject.Inject

class HighlightAndNoteRepository @Inject constructor(
    val dao: HighlightAndNoteDao
) : HighlightRepository
