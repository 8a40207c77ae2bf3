/*
 * The two int entries that SetIntPairPreferencesLambda writes in one edit; nothing in the app
 * reads them back yet.
 */
package app.preferences

import androidx.datastore.preferences.core.intPreferencesKey

val firstIntKey = intPreferencesKey("firstInt")
val secondIntKey = intPreferencesKey("secondInt")
