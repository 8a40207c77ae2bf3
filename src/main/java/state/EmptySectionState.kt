/*
 * Payload-free failure case of SimpleResult, held as a single shared instance.
 */
package state

data object Error: SimpleResult()
