/*
 * In-progress SessionResult case, referenced as state.Loading because it is declared at the top
 * level.
 */
package state

data object Loading: SessionResult()
