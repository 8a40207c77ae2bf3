/*
 * The signed-in user's profile as the user endpoints return it.
 */
package com.torberio.scoop.data.response.profile

import com.google.gson.annotations.SerializedName

/**
 * The JSON id is read into userId. The three profile-changing calls in NetworkService return this
 * class inside WrapperResponse. categoryFavorite holds category ids as Ints, and profile and
 * activeBuffet are nested objects that stay null when absent.
 */
data class UserProfileDto(
    @SerializedName("id") val userId: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("is_active") val isActive: Boolean? = null,
    @SerializedName("is_verified") val isVerified: Boolean? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("profile_pic_url") val profilePicUrl: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("category_favorite") val categoryFavorite: List<Int>? = null,
    @SerializedName("profile") val profile: Profile? = null,
    @SerializedName("active_buffet") val activeBuffet: ActiveBuffet? = null
) {
    /**
     * birthDate and gender stay Strings exactly as sent; updateBirthdateAndGender changes these
     * two.
     */
    data class Profile(
        @SerializedName("birth_date") val birthDate: String? = null,
        @SerializedName("gender") val gender: String? = null
    )

    /**
     * validTo is an unparsed String, as in OwnedPremiumDto.
     */
    data class ActiveBuffet(
        @SerializedName("name") val name: String? = null,
        @SerializedName("valid_to") val validTo: String? = null
    )
}
