/*
 * Wraps the stored code in a ReferralCodeRequest and asks the order service to check it against
 * referral store codes.
 */
package app.owned

import com.torberio.scoop.data.request.ReferralCodeRequest

class CheckReferralCodeLambda(
    private val repository: OrderRepository,
    private val code: String,
) {
    suspend operator fun invoke() = repository.orderService.checkReferralStoreCodes(ReferralCodeRequest(code))
}
