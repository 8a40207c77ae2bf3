/*
 * Where the request-content list reads its pages: BindingProvider (selector 18) hands service to
 * app.catalog.ServicePagingSource, which pages UserRepository.fetchRequestContent(page, limit).
 * RequestContentMapper implements it over the repository it is given.
 */
package app.content.mapping

import app.user.UserRepository

interface PagingRepository {
    val service: UserRepository
}
