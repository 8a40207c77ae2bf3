/*
 * Packs four two-argument jobs into one function class, with target cast differently for each
 * kind. Kind 0 turns a fragment result bundle into a reader annotation and saves it. Kind 1 calls
 * the target with an Int and hands the second argument back. Kind 2 reaches a coroutine library
 * context check by reflection. Any other kind completes a deferred from a value or a failure. A
 * kind that does not match the target fails with ClassCastException.
 */
package reader.highlight

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.HighlightAndNoteDialogFragment.HighlightResult
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment
import com.torberio.scoop.presentation.reader.viewModel.SaveHighlightLambda
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CompletionException
import app.reader.handlers.ParcelExtras
import highlight.HighlightColor
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument handler whose behaviour is selected by [kind]:
 * 0 handles the edited note result of [ReaderHighlightListFragment],
 * the other kinds forward to the captured [target].
 */
class ReaderLambdaDispatcher(
    val target: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (this.kind) {
            0 -> {
                val adapter = this.target as ReaderHighlightListFragment
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                // From API level 34 the read goes through ParcelExtras; below it, the untyped
                // getParcelable under "result_key" is used, and the safe cast turns a value of any
                // other type into null.
                val parcelable: Parcelable? =
                    if (Build.VERSION.SDK_INT >= 34) {
                        ParcelExtras.getHighlightResultKey(bundle) as Parcelable?
                    } else {
                        bundle.getParcelable<Parcelable>("result_key") as? HighlightResult
                    }
                // When no result is present, the annotations stay untouched and only Unit is
                // returned.
                val highlightResult = parcelable as HighlightResult?
                if (highlightResult != null) {
                    Timber.d("editNoteListener: %s", highlightResult)
                    val model = adapter.readerCoreViewModel
                    val selectionText = highlightResult.selectionText
                    val locatorUrl = highlightResult.locatorUrl
                    val locatorSelectors = highlightResult.locatorSelectors
                    // A result without a colour is shown and saved as Blue.
                    val highlightColor = highlightResult.highlightColor ?: HighlightColor.Blue
                    val note = highlightResult.note
                    val readerViewAnnotationLayer = model.annotationLayer
                    // This locator is the key that existing annotations are matched against,
                    // compared with ==.
                    val simpleLocatorData = SimpleLocatorData(locatorUrl, locatorSelectors)
                    val arrayList = model.annotations
                    // An existing annotation on the same locator is replaced.
                    val readerViewAnnotation3 = arrayList.firstOrNull { it.locator == simpleLocatorData }
                    // Only the first match is replaced. Destroying it on the layer and removing it
                    // from the list together keeps the list in step with what the layer shows.
                    if (readerViewAnnotation3 != null) {
                        readerViewAnnotationLayer.destroyAnnotation(readerViewAnnotation3)
                        arrayList.remove(readerViewAnnotation3)
                    }
                    val readerViewAnnotation4 =
                        readerViewAnnotationLayer.createAnnotation(simpleLocatorData)
                    // The dark variant of the hex colour is used only when the theme value is
                    // exactly "BLACK"; the other five options stay null.
                    readerViewAnnotation4.setOptions(
                        ReaderViewAnnotationOptions(
                            null,
                            null,
                            null,
                            null,
                            null,
                            mapOf(
                                "background-color" to
                                    highlightColor.generateHex(
                                        model.readerTheme.value == "BLACK",
                                    ),
                            ),
                        ),
                    )
                    // Adding the new annotation to the list lets a later edit on the same locator
                    // find and replace it.
                    arrayList.add(readerViewAnnotation4)
                    // Saving runs on the IO dispatcher in the view model's scope, so it stays off
                    // the main thread and is cancelled only when the view model is cleared. A null
                    // note is saved as "".
                    model.viewModelScope.launch(Dispatchers.IO) {
                        SaveHighlightLambda(model, locatorUrl, locatorSelectors, highlightColor, selectionText, note.orEmpty())()
                    }
                }
                return Unit
            }

            1 -> {
                val action = this.target as Function2<Int, Any?, Any?>
                action.invoke(
                    p1 as Int,
                    p2,
                )
                // The second argument is returned unchanged, whatever the action returns.
                return p2
            }

            2 -> {
                // The target is kotlinx.coroutines' internal SafeCollector; its context check is a
                // private function of the library, reached by reflection under its own name.
                val safeCollector = this.target as FlowCollector<*>
                // The looked-up method is static, so invoke receives null as its receiver. The
                // collector, the Int and the context element are passed as its arguments, and its
                // result is returned.
                return Class.forName("kotlinx.coroutines.flow.internal.SafeCollector_commonKt")
                    .declaredMethods.first { it.name == "checkContext\$lambda\$0" }
                    .apply { isAccessible = true }
                    .invoke(null, safeCollector, p1 as Int, p2 as CoroutineContext.Element)
            }

            else -> {
                // CompletionStage.asDeferred's completion handler (kotlinx-coroutines-jdk8): the
                // value completes the deferred, a failure (unwrapped from CompletionException)
                // completes it exceptionally.
                val completableDeferred = this.target as CompletableDeferred<Any?>
                // Worked case: a CompletionException wrapping an IOException completes the
                // deferred with the IOException, while one with a null cause is used as it is. The
                // Boolean from complete or completeExceptionally is returned.
                val exception = p2 as Throwable?
                return if (exception == null) completableDeferred.complete(p1)
                else completableDeferred.completeExceptionally((exception as? CompletionException)?.cause ?: exception)
            }
        }
    }
}
