package app.cancellation

import androidx.core.os.CancellationSignal

/** Runs when a CancellationSignal is cancelled (onCancel). */
interface CancelListener : CancellationSignal.OnCancelListener
