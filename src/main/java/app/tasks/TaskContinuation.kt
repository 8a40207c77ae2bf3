package app.tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** A Play services task of any result. */
typealias Task2 = Task<Any?>

/** A continuation that runs when a Play services task completes. */
interface TaskContinuation : Continuation<Any?, Any?>
