package app.owned

import com.torberio.scoop.data.service.UserService
import javax.inject.Inject

/**
 * Injected holder; UserContentFetchLambda reaches UserService through this public property.
 */
class UserRepository @Inject constructor(
    val userService: UserService,
)
