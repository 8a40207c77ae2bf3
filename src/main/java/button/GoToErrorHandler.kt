package button

import app.ui.loading.ButtonVariant

/** LoadingButtonView's name for the button look; the enum is app.ui.loading.ButtonVariant. */
typealias GoToErrorHandler = ButtonVariant
