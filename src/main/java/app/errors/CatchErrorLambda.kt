package app.errors

/**
 * A list row known by its [id]: the shared diff callback (app.reader.adapters.ItemDiffCallback)
 * takes two rows with the same id as the same row, and equal rows as unchanged.
 */
data class CatchErrorLambda(val id: Int)
