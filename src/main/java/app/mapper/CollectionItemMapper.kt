/*
 * Maps the brands (publishers) of an item type to the publisher cards of a collection page.
 */
package app.mapper

import app.repository.ResponseMapper.toListVendorPublisher
import com.torberio.scoop.data.response.discover.VendorPublisherDto
import com.torberio.scoop.domain.model.discovery.VendorPublisher

class CollectionItemMapper : (List<VendorPublisherDto>?) -> List<VendorPublisher> {
    override fun invoke(list: List<VendorPublisherDto>?): List<VendorPublisher> = list.toListVendorPublisher()
}
