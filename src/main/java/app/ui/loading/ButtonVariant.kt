package app.ui.loading

/** The look of a LoadingButtonView: filled primary, or outlined secondary. */
enum class ButtonVariant {
    PRIMARY,
    SECONDARY,
}
