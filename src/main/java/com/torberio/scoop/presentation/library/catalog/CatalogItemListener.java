/*
 * Empty interface with no methods; implementers take on no obligations.
 */
package com.torberio.scoop.presentation.library.catalog;

public interface CatalogItemListener {}
