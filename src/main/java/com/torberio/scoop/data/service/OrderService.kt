/*
 * Retrofit service of orders: the transaction history and referral store codes.
 */
package com.torberio.scoop.data.service

import com.torberio.scoop.data.model.NetworkResponse
import com.torberio.scoop.data.request.ReferralCodeRequest
import com.torberio.scoop.data.response.order.ReferralCodeDto
import com.torberio.scoop.data.response.order.TransactionHistoryDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface OrderService {

    /**
     * The values are Any?, and Retrofit turns each one into text through its string conversion
     * (toString for plain types). Retrofit rejects a null value in a QueryMap with an
     * IllegalArgumentException, so absent filters have to be left out rather than mapped to null.
     */
    @GET("v1/orders")
    suspend fun getTransactionHistory(@QueryMap params: HashMap<String, Any?>): Response<NetworkResponse<List<TransactionHistoryDto>?>?>

    @POST("v1/referral-codes/check")
    suspend fun checkReferralStoreCodes(@Body request: ReferralCodeRequest): Response<NetworkResponse<ReferralCodeDto?>?>
}
