/*
 * Extension helpers for Android views, fragments and activities: throttled and animated click
 * listeners, a bottom toast built from a custom layout, the Play in-app review flow with analytics
 * events, activity launches by class name, URL opening, visibility toggles and fades, and dynamic
 * CheckBox, RadioButton and Chip lists. Fragment and Activity variants of the toast and review
 * helpers pass their context into one private function. The list helpers keep no state of their
 * own: the ids given when adding children are the ids the getters later return, read back from the
 * layout's direct children in order.
 */
@file:JvmName("ViewExtensionKt")

package com.torberio.scoop.presentation.uikit.extension

import app.analytics3.AnalyticsFacade

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.fragment.app.Fragment

import com.torberio.scoop.presentation.uikit.shimmer.ShimmerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.play.core.review.ReviewManagerFactory

import res.Colors
import res.Dimens
import res.Ids
import res.Layouts
import res.Strings
import res.Styles

import timber.log.Timber

import util.isNullOrZero
import util.orZero

// Ignores clicks that come sooner than [interval] ms after the last handled one.
fun View.setSafeOnClickListener(interval: Long = 1000, onSafeClick: (View) -> Unit) {
    // Each listener captures its own timestamp, starting at 0, so the first click passes. With
    // interval 1000 and clicks at t, t+400 and t+1000, the first and third run. The dropped click
    // does not update the timestamp, so the gap is measured from the last handled click.
    var lastClickTime = 0L
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            onSafeClick(it)
        }
    }
}

/**
 * A call with only a lambda resolves to this overload, not the one above, because Kotlin prefers
 * the candidate that needs no default arguments.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

/**
 * The default offset is read from resources at call time, and requireActivity throws if the
 * fragment is not attached.
 */
fun Fragment.showCustomToast(message: String, duration: Int = Toast.LENGTH_SHORT,
                             yOffset: Int = resources.getDimensionPixelSize(Dimens.dimen_64dp)): Toast {
    return customToastLayout(requireActivity(), message, duration, yOffset)
}

fun Activity.showCustomToast(message: String, duration: Int = Toast.LENGTH_SHORT,
                             yOffset: Int = resources.getDimensionPixelSize(Dimens.dimen_64dp)): Toast {
    return customToastLayout(this, message, duration, yOffset)
}

/**
 * An empty message returns a Toast that is never shown, so callers still get a non-null value.
 */
private fun customToastLayout(context: Context, message: String, duration: Int, yOffset: Int? = null): Toast {
    val toast = Toast(context)
    if (message.isEmpty()) return toast
    val inflater = LayoutInflater.from(context)
    val view: View = inflater.inflate(Layouts.layout_custom_toast, null)
    // The inflated layout must contain this id, or the non-null assertion throws.
    val toastMessage = view.findViewById<TextView>(Ids.tv_toast_message)!!

    toastMessage.text = message

    val gravity = Gravity.BOTTOM or Gravity.FILL_HORIZONTAL
    // A null or zero offset falls back to 32 px. Otherwise the given value is used, so 0 gives 32
    // and 168 gives 168.
    val yOffsetValue = if (yOffset.isNullOrZero()) 32 else yOffset.orZero()
    toast.setGravity(gravity, /* xOffset = */0, yOffsetValue)
    toast.duration = duration
    toast.view = view
    toast.show()
    return toast
}

fun AppCompatActivity.showInAppReviewDialog() {
    showInAppReview(this, this)
}

fun Fragment.showInAppReviewDialog() {
    showInAppReview(requireContext(), requireActivity())
}

/**
 * Requesting ReviewInfo is asynchronous, and launching the flow happens in its completion
 * callback. The "attempted" event is logged when the flow is launched, not when the user finishes
 * it.
 */
private fun showInAppReview(context: Context, activity: Activity) {
    val reviewManager = ReviewManagerFactory.create(context)
    val request = reviewManager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if(task.isSuccessful) {
            val reviewInfo = task.result
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            val params = Bundle().apply {
                putString("status", "flow_launched")
            }
            AnalyticsFacade.logAnalytics("in_app_review_attempted", params)
            // The completion of the review flow is not acted on.
            flow.addOnCompleteListener { }
        } else {
            val params = Bundle().apply {
                putString("status", "request_failed")
                // A failed request with no exception message is logged as "unknown".
                putString("error_msg", task.exception?.message ?: "unknown")
            }
            AnalyticsFacade.logAnalytics("in_app_review_error", params)
        }
    }
}

fun Fragment.showToastErrorMessage(throwable: Throwable) {
    // getErrorMessage supplies a (title, message) pair, which is shown as "title, message" in a
    // long toast.
    val callback: (Pair<String, String>) -> Unit = { (title, message) ->
        showCustomToast("$title, $message", Toast.LENGTH_LONG)
    }
    throwable.getErrorMessage(callback)
}

fun Activity.showToastErrorMessage(throwable: Throwable) {
    val callback: (Pair<String, String>) -> Unit = { (title, message) ->
        this.showCustomToast("$title, $message", Toast.LENGTH_LONG)
    }
    throwable.getErrorMessage(callback)
}

/**
 * The target is resolved by fully qualified name at runtime, so no compile-time reference to its
 * class is needed. Any exception, including a missing class, an activity that cannot be started,
 * or a detached fragment, is caught and logged with the same message. The optional lambda can add
 * extras or flags before the launch.
 */
fun Fragment.startActivityAnotherModule(className: String, extra: ((Intent) -> Unit)? = null) {
    try {
        val intent = Intent(requireActivity(), Class.forName(className))
        extra?.invoke(intent)
        startActivity(intent)
    } catch (e: Exception) {
        Timber.tag("Start Activity")
        Timber.e(e, "Class not found: $className")
    }
}

/**
 * Same as the lambda variant, but copies a Bundle into the intent's extras, and a null bundle adds
 * none.
 */
fun Fragment.startActivityAnotherModule(className: String, bundle: Bundle? = null) {
    try {
        val intent = Intent(requireContext(), Class.forName(className))
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    } catch (e: Exception) {
        Timber.tag("Start Activity")
        Timber.e(e, "Class not found: $className")
    }
}

fun AppCompatActivity.startActivityAnotherModule(className: String, bundle: Bundle? = null) {
    try {
        val intent = Intent(this, Class.forName(className))
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    } catch (e: Exception) {
        Timber.tag("Start Activity")
        Timber.e(e, "Class not found: $className")
    }
}

/**
 * A call that passes only a class name resolves to this overload, since it needs no default
 * arguments.
 */
fun Fragment.startActivityAnotherModule(className: String) {
    try {
        val intent = Intent(requireContext(), Class.forName(className))
        startActivity(intent)
    } catch (e: Exception) {
        Timber.tag("Start Activity")
        Timber.e(e, "Class not found: $className")
    }
}

/**
 * The result arrives at whatever callback the launcher was registered with. Lookup failures are
 * caught and logged as above.
 */
fun Fragment.startActivityForResultAnotherModule(className: String, bundle: Bundle? = null, startForResult: ActivityResultLauncher<Intent>) {
    try {
        val intent = Intent(requireContext(), Class.forName(className))
        bundle?.let { intent.putExtras(it) }
        startForResult.launch(intent)
    } catch (e: Exception) {
        Timber.tag("Start Activity")
        Timber.e(e, "Class not found: $className")
    }
}

fun Activity.startActivityForResultAnotherModule(className: String, bundle: Bundle? = null,
                                                 startForResult: ActivityResultLauncher<Intent>) {
    try {
        val intent = Intent(this, Class.forName(className))
        bundle?.let { intent.putExtras(it) }
        startForResult.launch(intent)
    } catch (e: Exception) {
        Timber.tag("Start Activity")
        Timber.e(e, "Class not found: $className")
    }
}

/**
 * The expression-body try returns Unit either way. When no activity can handle the VIEW intent, a
 * toast is shown instead of a crash.
 */
fun Activity.startOpenUrlInBrowser(url: String) = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
} catch (e: Exception) {
    showCustomToast(getString(Strings.failed_open_browser))
}

fun Fragment.startOpenUrlInBrowser(url: String) = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
} catch (e: Exception) {
    showCustomToast(getString(Strings.failed_open_browser))
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * GONE removes the view from layout, while the invisible variant below keeps its space.
 */
fun View.setVisibleOrGone(metCondition: Boolean) {
    visibility = if (metCondition) View.VISIBLE else View.GONE
}
fun View.setVisibleOrInvisible(metCondition: Boolean) {
    visibility = if (metCondition) View.VISIBLE else View.INVISIBLE
}

fun View.setEnable() {
    isEnabled = true
}
fun View.setDisable() {
    isEnabled = false
}

/**
 * RTL layout direction mirrors the row, so the box and the label swap sides compared with the
 * default. A CompoundButton toggles its checked state before calling the click listener, so
 * onClick sees the new state.
 */
fun LinearLayout.addCheckBoxChild(
    id: Int,
    label: String,
    isChecked: Boolean = false,
    onClick: () -> Unit
) {
    val checkBox = CheckBox(context).apply {
        this.id = id
        text = label
        isClickable = true
        layoutDirection = View.LAYOUT_DIRECTION_RTL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setPadding(this@addCheckBoxChild.resources.getDimensionPixelSize(Dimens.dimen_16dp))
        buttonTintList = ContextCompat.getColorStateList(context, Colors.neutral_700)
        setTextColor(ContextCompat.getColor(context, Colors.neutral_700))
        this.isChecked = isChecked
        setOnClickListener {
            onClick()
        }
    }

    this.addView(checkBox)
}

/**
 * The buttons go straight into a LinearLayout rather than a RadioGroup, so nothing else enforces
 * single selection. The click listener does it instead. onClick runs before the other buttons are
 * unchecked, so reading the selection inside onClick can still return two ids. Passing isChecked =
 * true for several buttons leaves several checked until one is clicked.
 */
fun LinearLayout.addRadioButtonChildren(
    id: Int,
    label: String,
    isChecked: Boolean = false,
    index: Int? = null,
    onClick: () -> Unit,
) {
    val radioButton = RadioButton(context).apply {
        this.id = id
        text = label
        isClickable = true
        layoutDirection = View.LAYOUT_DIRECTION_RTL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setPadding(this@addRadioButtonChildren.resources.getDimensionPixelSize(Dimens.dimen_16dp))
        buttonTintList = ContextCompat.getColorStateList(context, Colors.neutral_700)
        setTextColor(ContextCompat.getColor(context, Colors.neutral_700))
        this.isChecked = isChecked
        setOnClickListener { view ->
            onClick()
            // Keep a single selection: uncheck every other radio button in this layout.
            val clickedId = view.id
            for (i in 0 until this@addRadioButtonChildren.childCount) {
                val child = this@addRadioButtonChildren.getChildAt(i)
                // The comparison is by id, so children that share the clicked id stay checked.
                if (child is RadioButton && child.id != clickedId) {
                    child.isChecked = false
                }
            }
        }
    }

    // A null index appends. A non-null index is passed to ViewGroup.addView, where -1 also
    // appends.
    index?.let {
        this.addView(radioButton, index)
    } ?: this.addView(radioButton)
}

/**
 * Only direct children are inspected, and ids come back in child order, so nested boxes are not
 * found.
 */
fun LinearLayout.getSelectedCheckBoxIds(): List<Int> {
    val selectedIds = mutableListOf<Int>()

    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        if (child is CheckBox && child.isChecked) {
            selectedIds += child.id
        }
    }

    return selectedIds
}

fun LinearLayout.getSelectedRadioButtonIds(): List<Int> {
    val selectedIds = mutableListOf<Int>()

    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        if (child is RadioButton && child.isChecked) {
            selectedIds += child.id
        }
    }

    return selectedIds
}

/**
 * This only checks boxes and never unchecks them, so a previous selection stays. Call
 * setAllCheckBoxesUnchecked first to replace it. Setting isChecked in code does not fire click
 * listeners.
 */
fun LinearLayout.setCheckedItems(checkedIds: List<Int>) {
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        if (child is CheckBox && checkedIds.any { it == child.id }) {
            child.isChecked = true
        }
    }
}

fun ShimmerView.startOrStopShimmer(metCondition: Boolean) {
    if (metCondition) {
        startShimmer()
    } else {
        stopShimmer()
    }
}

fun LinearLayout.setAllCheckBoxesUnchecked() {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is CheckBox) {
            child.isChecked = false
        }
    }
}

/**
 * Returns checked CheckBox and RadioButton ids together, in child order.
 */
fun LinearLayout.getSelectedCheckedIds(): List<Int> {
    val checkedIds = mutableListOf<Int>()
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        when (child) {
            is CheckBox -> {
                if (child.isChecked) {
                    checkedIds.add(child.id)
                }
            }

            is RadioButton -> {
                if (child.isChecked) {
                    checkedIds.add(child.id)
                }
            }
        }
    }
    return checkedIds
}

/**
 * The chip is checkable with its check icon hidden, so the selected state shows only through the
 * color selectors. A tap toggles the checked state before onClickListener runs. The corner size is
 * in pixels, so 40f is about 13dp at density 3. The index rules match addRadioButtonChildren.
 */
fun ChipGroup.addChipChildren(
    id: Int,
    label: String,
    isChecked: Boolean = false,
    index: Int? = null,
    isEnabled: Boolean = true,
    onClickListener: (() -> Unit)? = null,
    isCloseIconVisible: Boolean = false,
    onCloseIconClick: (() -> Unit)? = null,
) {
    val button = Chip(context).apply {
        this.id = id
        text = label
        isClickable = true
        isCheckable = true
        this.isChecked = isChecked
        this.isEnabled = isEnabled
        isCheckedIconVisible = false
        setEnsureMinTouchTargetSize(false)
        shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(40f)
        chipStrokeWidth = 1.5f
        setTextAppearance(Styles.Text_Medium_Small)
        setTextColor(ContextCompat.getColorStateList(context, Colors.neutral_700))
        chipBackgroundColor = ContextCompat.getColorStateList(context, Colors.chip_color_selector)
        chipStrokeColor = ContextCompat.getColorStateList(context, Colors.chip_stroke_color_selector)
        setOnClickListener {
            onClickListener?.invoke()
        }
        // A closable chip (an applied filter) calls onCloseIconClick from its close icon.
        this.isCloseIconVisible = isCloseIconVisible
        setOnCloseIconClickListener { onCloseIconClick?.invoke() }
    }
    index?.let {
        addView(button, index)
    } ?: addView(button)
}

/**
 * A display-only chip: it is checked, disabled and not clickable, so taps do nothing. Its colors
 * come from the neutral palette rather than the selectors.
 */
fun ChipGroup.addFavoriteCategoryChip(
    id: Int,
    label: String,
) {
    val chip = Chip(context).apply {
        this.id = id
        text = label
        isClickable = false
        isCheckable = false
        isChecked = true
        isEnabled = false
        isCheckedIconVisible = false
        setEnsureMinTouchTargetSize(false)
        shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(18f)
        chipStrokeWidth = 0f
        setTextAppearance(Styles.Text_Medium_Small)
        setTextColor(ContextCompat.getColorStateList(context, Colors.neutral_500))
        chipBackgroundColor = ContextCompat.getColorStateList(context, Colors.neutral_50)
    }
    addView(chip)
}

/**
 * Density cancels out, so the result is the screen width divided by the 170dp dimension in pixels,
 * truncated. For example, 1080 px at density 2.75 is about 392.7dp, and 392.7 / 170 = 2.31 gives 2
 * columns. A screen narrower than one column gives 0.
 */
fun Context.calculateNumberOfGridColumn(): Int {
    val displayMetric = resources.displayMetrics
    val screenWidthInDP = displayMetric.widthPixels / displayMetric.density
    val gridColumnSize = resources.getDimension(Dimens.dimen_170dp) / displayMetric.density
    return (screenWidthInDP / gridColumnSize).toInt()
}

// Shrinks the view, restores it, then runs the click action.
fun View.setAnimatedSafeOnClickListener(interval: Int = 1000, onClick: (View) -> Unit) {
    // Each accepted click scales the view to 90% over 100 ms, then back over 100 ms, and only then
    // calls onClick, about 200 ms after the tap. withEndAction runs only when an animation ends
    // normally, so cancelling the press animation skips onClick.
    setOnClickListener(SafeClickListener(interval) { view ->
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100L).withEndAction {
                onClick(view)
            }
        }
    })
}

/**
 * Same press animation without throttling, so each tap starts a new animation on the view's shared
 * animator.
 */
fun View.setAnimatedOnClickListener(onClick: (View) -> Unit) {
    setOnClickListener { view ->
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100L).withEndAction {
                onClick(view)
            }
        }
    }
}

/**
 * GONE is applied only in onAnimationEnd, and alpha stays 0 afterwards. setVisibleWithFade resets
 * alpha before showing the view again. The listener stays on the view's shared animator until
 * something replaces it.
 */
fun View.setGoneWithFade(duration: Long = 200L) {
    if (visibility == View.GONE) return // already gone

    this.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
}

fun View.setVisibleWithFade(duration: Long = 200L) {
    if (visibility == View.VISIBLE) {
        // Drop any running fade-out and its GONE listener, then fade back in from the current alpha.
        animate().setListener(null).alpha(1f).setDuration(duration)
        return
    }

    // A GONE or INVISIBLE view starts fully transparent. Clearing the listener removes any
    // fade-out listener left from setGoneWithFade.
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(null)
}
