/*
 * Singleton MutableStateHolder case that an exhaustive when over the hierarchy must also cover.
 */
package app.downloadstate

data object ReadyForReadBook : MutableStateHolder()
