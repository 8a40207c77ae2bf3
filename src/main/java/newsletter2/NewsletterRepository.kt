package newsletter2

/** The newsletter subscription source; the request itself is NewsletterRepositoryImpl.NewsletterSubscribeFlow. */
interface NewsletterRepository
