/*
 * Singleton case of MutableStateHolder; being a data object, it prints its own name.
 */
package app.downloadstate

data object ReadyForDownload : MutableStateHolder()
