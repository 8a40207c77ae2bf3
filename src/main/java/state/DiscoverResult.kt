/*
 * Per-section load state: every case carries the section id, so Loading and Error results can
 * still be matched to their section.
 */
package state

import com.torberio.scoop.domain.model.discovery.DiscoverSection

sealed class DiscoverResult(open val id: String) {
    data class Success(override val id: String, val section: DiscoverSection) :
        DiscoverResult(id)

    data class Error(override val id: String) : DiscoverResult(id)

    data class Loading(override val id: String) : DiscoverResult(id)
}
