/*
 * Injectable data source that holds a BookConfigurationDao for book configuration access.
 */
package app.di.bookconfig

import com.torberio.scoop.data.local.dao.BookConfigurationDao
import javax.inject.Inject

class BookConfigDataSourceImpl @Inject constructor(
    val bookConfigurationDao: BookConfigurationDao
):BookConfigDataSource
