package app.bookmark

/** The reader's bookmark store; callers reach the DAO through [BookmarkRepositoryImpl]. */
interface BookmarkRepository
