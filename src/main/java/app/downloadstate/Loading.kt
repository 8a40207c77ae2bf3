/*
 * Singleton MutableStateHolder case; as a data object it has readable toString and equality.
 */
package app.downloadstate

data object Loading : MutableStateHolder()
