package status

/** The collection status of a product while no user is signed in. */
object NotAuthenticated
