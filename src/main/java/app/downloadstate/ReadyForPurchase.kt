/*
 * Singleton MutableStateHolder case with one shared instance, so checks can use is or ==.
 */
package app.downloadstate

data object ReadyForPurchase : MutableStateHolder()
