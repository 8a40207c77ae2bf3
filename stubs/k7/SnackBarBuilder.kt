/*
 * Stand-in for the snackbar builder library that the app's custom snackbar is built with (not
 * served; obfuscated here as k7.*): it carries the context the snackbar's view is made in
 * (BindingProvider case 2 makes a CustomSnackBarView from it).
 */
package k7

import android.content.Context

class SnackBarBuilder(val context: Context)
