package app.pdf.publication

/** Receives the result of a callback-style publication call. */
typealias SuccessCallback<T> = (T) -> Unit

/** Receives the failure of a callback-style publication call. */
typealias ErrorCallback<E> = (E) -> Unit

/** Receives the progress of a long-running publication call. */
typealias ProgressCallback<P> = (P) -> Unit

/** The progress of building a TTS timeline from the publication's text, as a fraction. */
typealias ManipulatedTextProgress = Double
