/*
 * Sealed base for outcomes with no payload; its only subclasses are the Success and Error objects
 * in this package.
 */
package state

sealed class SimpleResult
