/*
 * Sealed root of singleton states, so a when over them can be exhaustive.
 */
package app.downloadstate

sealed class MutableStateHolder
