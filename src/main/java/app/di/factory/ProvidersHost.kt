package app.di.factory

/**
 * Abstract, memberless class whose only content is an empty companion object.
 */
public abstract class ProvidersHost() {
  public companion object
}
