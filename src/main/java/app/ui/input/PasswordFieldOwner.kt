package app.ui.input

import android.widget.EditText

/** An end icon that masks or shows its password field (ClickListener kind 3). */
interface PasswordFieldOwner {
    val passwordField: EditText?

    fun onPasswordVisibilityChanged()
}
