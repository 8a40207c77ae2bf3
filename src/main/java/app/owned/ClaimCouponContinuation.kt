/*
 * Invoking wraps the stored coupon code in a ClaimCouponRequest and submits it to the user
 * service's corporate package claim.
 */
package app.owned

import com.torberio.scoop.data.request.ClaimCouponRequest

class ClaimCouponContinuation(
    private val repository: UserRepository,
    private val couponCode: String
) {
    suspend operator fun invoke() =
        repository.userService.claimCouponCorporatePackage(ClaimCouponRequest(couponCode))
}
