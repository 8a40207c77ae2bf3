/*
 * Supplies CheckoutPurchaseDao taken from the AppDatabase that the injected provider yields. get()
 * performs both steps, resolving the database and then requesting the DAO, on every call, with
 * nothing cached in the factory.
 */
package app.di.factory

import com.torberio.scoop.data.local.dao.CheckoutPurchaseDao
import com.torberio.scoop.data.local.database.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class CheckoutPurchaseDaoFactory(
  appDatabaseProvider: Provider<AppDatabase>,
) : Factory<CheckoutPurchaseDao> {
  public val appDatabaseProvider: Provider<AppDatabase> = appDatabaseProvider

  override fun `get`(): CheckoutPurchaseDao = provideCheckoutPurchaseDao(appDatabaseProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(appDatabaseProvider: Provider<AppDatabase>): CheckoutPurchaseDaoFactory =
        CheckoutPurchaseDaoFactory(appDatabaseProvider)

    // The DAO is bound to the database argument, so a different AppDatabase here gives a DAO over
    // different storage. A null result raises an exception.
    @JvmStatic
    public fun provideCheckoutPurchaseDao(database: AppDatabase): CheckoutPurchaseDao =
        Preconditions.checkNotNullFromProvides(database.checkoutPurchaseDao())
  }
}
