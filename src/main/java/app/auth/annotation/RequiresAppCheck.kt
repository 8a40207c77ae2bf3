/*
 * Marks a Retrofit service method whose request must carry an App Check token (see
 * AppCheckInterceptor, which reads it from the method through the request's Invocation tag).
 */
package app.auth.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiresAppCheck
