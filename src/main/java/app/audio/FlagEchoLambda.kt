package app.audio

/** Echoes the argument (suspend, returns its input). */
internal class FlagEchoLambda : suspend (Boolean) -> Boolean {
    /**
     * Identity. Being suspend lets it stand where a suspending Boolean mapper is expected.
     */
    override suspend fun invoke(value: Boolean): Boolean = value
}
