package highlight

/** The reader's highlight and note store; callers reach the DAO through [HighlightAndNoteRepository]. */
interface HighlightRepository
