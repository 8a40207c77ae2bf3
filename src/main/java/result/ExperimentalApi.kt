package result

/**
 * Marks an API whose form may still change.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalApi
