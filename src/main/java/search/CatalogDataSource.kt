package search

/** Where the show-all screen pages its catalog sections from. */
interface CatalogDataSource
