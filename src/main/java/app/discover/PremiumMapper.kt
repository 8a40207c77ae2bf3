/*
 * Maps the owned-premium and item-status responses to the domain models (the mappings live in
 * ResponseMapper); CollectionRepositoryImpl passes these functions as references.
 */
package app.discover

import app.repository.ResponseMapper.toCollectionStatusItem
import app.repository.ResponseMapper.toListOwnedPremium
import app.repository.ResponseMapper.toValidatedOffer
import com.torberio.scoop.data.response.collection.StatusItemCollectionDto
import com.torberio.scoop.data.response.premiums.OwnedPremiumDto
import com.torberio.scoop.data.response.premiums.ValidatedOfferDto
import com.torberio.scoop.domain.model.StatusItemCollection
import com.torberio.scoop.domain.model.premiums.OwnedPremium
import com.torberio.scoop.domain.model.premiums.validation.ValidationOffer

object PremiumMapper {
    fun mapStatusItem(dto: StatusItemCollectionDto?): StatusItemCollection = dto.toCollectionStatusItem()

    fun mapOwnedPremiums(list: List<OwnedPremiumDto>?): List<OwnedPremium> = list.toListOwnedPremium()

    fun mapValidation(dto: ValidatedOfferDto?): ValidationOffer = dto.toValidatedOffer()
}
