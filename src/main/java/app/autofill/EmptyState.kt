/*
 * Declares an empty marker type with no state or behavior.
 */
package app.autofill

class EmptyState
