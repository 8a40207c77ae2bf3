package ob

/**
 * Marks a member of the reading system's API that is kept for older callers; it has a newer
 * equivalent next to it. (The name is the one that the code uses.)
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class a_2
