package app.audio

/** Passes the argument through unchanged. */
internal class FlagPassLambda : suspend (Boolean) -> Boolean {
    /**
     * Identity. Being suspend lets it stand where a suspending Boolean mapper is expected.
     */
    override suspend fun invoke(value: Boolean): Boolean = value
}
