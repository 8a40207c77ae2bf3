package com.torberio.scoop.presentation.discovery.category

import com.torberio.scoop.domain.model.category.CategoryTopic

/** Told which topic of the grid was tapped. */
interface CategoryTopicListener : (CategoryTopic) -> Unit
