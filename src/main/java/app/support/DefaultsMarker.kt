/*
 * Declares a class whose private constructor allows no outside instances.
 */
package app.support

class DefaultsMarker private constructor()
