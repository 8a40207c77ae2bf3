/*
 * Sends a content request through the view model's use case with the two given strings and posts
 * the result to requestContentResult. postValue allows this to run from a background coroutine.
 */
package com.torberio.scoop.presentation.profile.requestcontent

import kotlinx.coroutines.CoroutineScope

class RequestContentPostLambda(
    private val viewModel: RequestContentViewModel,
    private val firstArg: String,
    private val secondArg: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result =
            viewModel.useCase.requestContent(
                firstArg,
                secondArg
            )

        viewModel.requestContentResult.postValue(result)
    }
}
