package button

/** The look of a LoadingButtonView: filled primary, or outlined secondary. */
enum class GoToErrorHandler {
    PRIMARY,
    SECONDARY,
}
