package mycollection.ui

import android.widget.CompoundButton
import com.torberio.scoop.databinding.ActivityDeleteAccountBinding
import com.torberio.scoop.databinding.ActivityOnboardingBinding
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import com.torberio.scoop.presentation.onboarding.OnBoardingActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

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
                // Material's Chip keeps its group listener and its own listener private: the
                // group it belongs to is its ChipGroup parent, told through the public check.
                val group = chip.parent as? ChipGroup
                if (group != null && isChecked) {
                    group.check(chip.id)
                }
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
