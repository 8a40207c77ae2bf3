package app.components

/** A component of the app that is ordered by its class name (MultiTypeComparator kind 9). */
interface Component
