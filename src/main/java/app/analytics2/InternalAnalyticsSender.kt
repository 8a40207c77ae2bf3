/*
 * The name under which the DI factory, the splash screen and the reader know the internal
 * analytics manager: AnalyticsSyncManager.
 */
package app.analytics2

typealias InternalAnalyticsSender = AnalyticsSyncManager
