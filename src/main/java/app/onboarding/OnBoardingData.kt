/*
 * Holds three Int values for one onboarding entry: image, title and description.
 */
package app.onboarding

data class OnBoardingData(
    val image: Int,
    val title: Int,
    val description: Int
)
