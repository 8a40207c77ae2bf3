package app.signal

/**
 * Base signal that carries a payload.
 */
public abstract class NamedSignal(
    name: String,
    public val payload: Any?,
)
