package app.chips

import com.google.android.material.chip.ChipGroup

/** A chip group's checked-state listener that hands the checked chip ids on as a list. */
interface ChipCheckListener : ChipGroup.OnCheckedStateChangeListener {
    fun applySortFilters(group: ChipGroup, list: ArrayList<*>)

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) =
        applySortFilters(group, ArrayList(checkedIds))
}
