/*
 * The Retrofit types that the call continuations of this package (ContinuationCallback,
 * CancelHandler) are written against, under the short names they use.
 */
package app.tasks

typealias Call = retrofit2.Call<Any?>

typealias Callback = retrofit2.Callback<Any?>

typealias ApiResponse2 = retrofit2.Response<Any?>

typealias Invocation = retrofit2.Invocation
