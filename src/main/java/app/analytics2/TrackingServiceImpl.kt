/*
 * The names under which the main screen's Insider handler, the in-app message and listing-page
 * actions and the wishlist tracker know the app's tracking service (the AppLogger that
 * TrackingServiceOldFactory provides): FirebaseInsiderLogger.
 */
package app.analytics2

typealias TrackingServiceImpl = FirebaseInsiderLogger

typealias CheckoutState = FirebaseInsiderLogger
