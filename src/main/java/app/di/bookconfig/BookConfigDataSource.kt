package app.di.bookconfig

/**
 * The reader's per-book settings store, as the reader's view model holds it; its one
 * implementation, BookConfigDataSourceImpl, hands out the book configuration DAO.
 */
interface BookConfigDataSource
