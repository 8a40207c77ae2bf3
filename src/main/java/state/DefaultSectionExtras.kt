/*
 * Payload-free success case of SimpleResult, the counterpart of the Error object.
 */
package state

data object Success: SimpleResult()
