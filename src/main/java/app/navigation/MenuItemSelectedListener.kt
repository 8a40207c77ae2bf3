/*
 * Lets a class act as a NavigationView item listener by implementing only onMenuItemSelected.
 */
package app.navigation

import android.view.MenuItem
import com.google.android.material.navigation.NavigationView

/** A navigation view's item listener. */
interface MenuItemSelectedListener : NavigationView.OnNavigationItemSelectedListener {
    fun onMenuItemSelected(item: MenuItem): Boolean

    override fun onNavigationItemSelected(item: MenuItem): Boolean = onMenuItemSelected(item)
}
