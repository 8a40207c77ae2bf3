/*
 * Payload-free SessionResult case, separate from both Error and Loading.
 */
package state

data object NotLoggedIn: SessionResult()
