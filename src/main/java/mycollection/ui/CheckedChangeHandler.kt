package mycollection.ui

import android.widget.CompoundButton
import com.torberio.scoop.databinding.ActivityDeleteAccountBinding
import com.torberio.scoop.databinding.ActivityOnboardingBinding
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import com.torberio.scoop.presentation.library.catalog.OrderStatusStyles
import com.torberio.scoop.presentation.onboarding.OnBoardingActivity
import com.google.android.material.chip.Chip

/**
 * Checked-change listener whose behaviour is selected by [type]; [target] is the object it acts on.
 */
class CheckedChangeHandler(val target: Any, val type: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * type 0 writes to a collection model, 1 forwards for a Chip, 2 toggles the onboarding agree
     * text, and any other value enables the delete button. target must match type or the cast
     * throws.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> (target as UserCollectionUiModel).isChecked = isChecked
            1 -> {
                val chip = target as Chip
                val internalListener = chip.j
                // The group is updated only when chip.j is set. chip.i is called either way.
                if (internalListener != null) {
                    val group = (internalListener as OrderStatusStyles).group as com.google.android.material.internal.a_2
                    if (if (isChecked) group.a(chip) else group.f(chip, group.e)) {
                        group.e()
                    }
                }
                chip.i?.onCheckedChanged(button, isChecked)
            }
            2 -> {
                val activity = target as OnBoardingActivity
                val binding: ActivityOnboardingBinding = activity._binding!!
                binding.tvAgree.isEnabled = isChecked
                // A disabled agree label is also drawn at half opacity.
                activity._binding!!.tvAgree.alpha = if (isChecked) 1.0f else 0.5f
            }
            else -> (target as ActivityDeleteAccountBinding).btnDelete.isEnabled = isChecked
        }
    }
}
