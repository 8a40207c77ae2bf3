/*
 * The name under which the reading-upload collector (ReaderFlowCollector kind 13) knows the
 * internal analytics manager that sent the readings: AnalyticsSyncManager.
 */
package reading

typealias ReadingRepository = app.analytics2.AnalyticsSyncManager
