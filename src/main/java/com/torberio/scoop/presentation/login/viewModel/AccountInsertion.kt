/*
 * Stores an account row for the given user id by inserting an AccountEntity through the view
 * model's local data source.
 */
package com.torberio.scoop.presentation.login.viewModel

import app.data.auth.OtpDeauthorizationRepository
import com.torberio.scoop.data.local.entity.account.AccountEntity

internal class AccountInsertion(
    private val viewModel: LoginViewModel,
    private val userId: Int,
) {
    suspend fun run() {
        (viewModel.localDataSource as OtpDeauthorizationRepository).accountDao.insertAccount(AccountEntity(userId))
    }
}
