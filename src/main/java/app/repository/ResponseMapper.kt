/*
 * Turns nullable network response DTOs into non-null domain models, so screens never have to deal
 * with missing fields. Each function is an extension on a nullable DTO or a nullable list, so
 * callers can pass a raw response field as it is. Missing values fall back through stdlib orEmpty
 * (empty string or empty list) or the orZero, orDash and orFalse helpers. List mappers keep the
 * response order, and a null list becomes an empty list. No state is shared, so the functions can
 * be called in any order.
 */
package app.repository

import app.util.orDash
import app.util.orFalse
import app.util.orZero

import com.torberio.scoop.data.response.collection.StatusItemCollectionDto
import com.torberio.scoop.data.response.content.RequestContentDto
import com.torberio.scoop.data.response.detail.DetailProductDto
import com.torberio.scoop.data.response.detail.PreviewBookDto
import com.torberio.scoop.data.response.discover.CatalogItemDto
import com.torberio.scoop.data.response.discover.VendorPublisherDto
import com.torberio.scoop.data.response.order.ReferralCodeDto
import com.torberio.scoop.data.response.order.TransactionHistoryDto
import com.torberio.scoop.data.response.premiums.OwnedPremiumDto
import com.torberio.scoop.data.response.premiums.PremiumPackageDto
import com.torberio.scoop.data.response.premiums.ValidatedOfferDto
import com.torberio.scoop.data.response.profile.UserProfileDto
import com.torberio.scoop.data.response.streaks.ReadingStreaksDto
import com.torberio.scoop.domain.model.StatusItemCollection
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.content.RequestContent
import com.torberio.scoop.domain.model.detail.AuthorUiModel
import com.torberio.scoop.domain.model.detail.DetailProduct
import com.torberio.scoop.domain.model.detail.PreviewBook
import com.torberio.scoop.domain.model.discovery.VendorPublisher
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.domain.model.order.OrderLine
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.domain.model.order.ReferralCode
import com.torberio.scoop.domain.model.order.TransactionHistory
import com.torberio.scoop.domain.model.premiums.CatalogPremiumPackage
import com.torberio.scoop.domain.model.premiums.OwnedPremium
import com.torberio.scoop.domain.model.premiums.PremiumPackage
import com.torberio.scoop.domain.model.premiums.validation.ValidationOffer
import com.torberio.scoop.domain.model.profile.UserProfile
import com.torberio.scoop.domain.model.streaks.ReadingStreaks

/**
 * Maps response DTOs to domain models.
 */
internal object ResponseMapper {

    /**
     * Each transaction maps on its own. Offer names are trimmed after the orEmpty fallback, so a
     * missing offer gives an empty name rather than null. Payment fields come only from the first
     * detailPayment entry and its first action, and any later entries are ignored. Unlike the
     * other strings, referralCode falls back through orDash.
     */
    internal fun List<TransactionHistoryDto>?.toTransactionHistories(): List<TransactionHistory> {
        return this?.map { item ->
            TransactionHistory(
                created = item.created.orEmpty(),
                finalAmount = item.finalAmount.orZero(),
                totalAmount = item.totalAmount.orZero(),
                currency = item.currency.orEmpty(),
                orderId = item.orderId.orZero(),
                orderLines = item.orderLines?.map { order ->
                    OrderLine(
                        imageUrl = order.image.orEmpty(),
                        name = order.offer?.name.orEmpty().trim(),
                        offerType = order.offer?.offerType.orZero()
                    )
                }.orEmpty(),
                orderNumber = item.orderNumber.orEmpty(),
                orderStatus = OrderStatusType.getType(item.orderStatus.orEmpty()),
                paymentGatewayName = item.payment?.paymentGatewayName.orEmpty(),
                paymentGatewayId = item.payment?.paymentGatewayId.orZero(),
                // Without a VA number the biller code and bill key are joined instead
                vaNumber = item.payment?.detailPayment?.firstOrNull()?.vaNumber?.let { va ->
                    if (!va.vaNumber.isNullOrEmpty()) {
                        // isNullOrEmpty is false here, so the compiler already treats vaNumber as
                        // non-null. An empty-string vaNumber goes to the else branch, the same as
                        // a null one.
                        va.vaNumber
                    } else {
                        // Each part falls back to an empty string on its own. For example,
                        // billerCode "12" with billKey "34" gives "1234", and a null billerCode
                        // with billKey "34" gives "34". If the vaNumber object itself is null, the
                        // whole let is skipped and the outer orEmpty yields an empty string.
                        va.billerCode.orEmpty() + va.billKey.orEmpty()
                    }
                }.orEmpty(),
                paymentAction = item.payment?.detailPayment?.firstOrNull()?.actions?.firstOrNull()?.url.orEmpty(),
                paymentDueTime = item.paymentDueTime.orEmpty(),
                referralCode = item.referralCode.orDash()
            )
        }.orEmpty()
    }

    /**
     * A null DTO still yields a ReferralCode object, never null, with every field taken from its
     * fallback.
     */
    internal fun ReferralCodeDto?.toReferralCodeUiModel(): ReferralCode {
        return ReferralCode(
            id = this?.id.orZero(),
            code = this?.code.orEmpty(),
            store = this?.store.orEmpty()
        )
    }

    /**
     * validationType falls back to the literal 1, not to orZero like the other numbers here. A
     * null DTO therefore gives validationType 1 together with the orFalse result for isValid.
     */
    internal fun ValidatedOfferDto?.toValidatedOffer(): ValidationOffer {
        return ValidationOffer(
            isValid = this?.isValid.orFalse(),
            validationType = this?.validationType ?: 1
        )
    }

    /**
     * The nested OfferBuffet and Offer objects are always built, even when offerBuffet or its
     * offer is missing. Their fields then come from the fallbacks, so consumers can read
     * offerBuffet.offer.name without null checks.
     */
    internal fun List<OwnedPremiumDto>?.toListOwnedPremium(): List<OwnedPremium> {
        return this?.map {
            OwnedPremium(
                id = it.id.orZero(),
                buffetStatus = it.buffetStatus.orEmpty(),
                offerBuffet = OwnedPremium.OfferBuffet(
                    buffetDuration = it.offerBuffet?.buffetDuration.orEmpty(),
                    offer = OwnedPremium.OfferBuffet.Offer(
                        name = it.offerBuffet?.offer?.name.orEmpty(),
                        offerId = it.offerBuffet?.offer?.offerId.orZero()
                    )
                ),
                validTo = it.validTo.orEmpty()
            )
        }.orEmpty()
    }

    /**
     * The display name is taken from longName. Both priceIdr and discountPriceIdr are kept, each
     * with its own orZero fallback.
     */
    internal fun List<PremiumPackageDto>?.toListPremiumPackage(): List<PremiumPackage> {
        return this?.map {
            PremiumPackage(
                id = it.id.orZero(),
                name = it.longName.orEmpty(),
                discountPriceIdr = it.discountPriceIdr.orZero(),
                priceIdr = it.priceIdr.orZero(),
                duration = it.duration.orEmpty(),
                slug = it.slug.orEmpty(),
                image = it.image.orEmpty(),
                description = it.description.orEmpty()
            )
        }.orEmpty()
    }

    /**
     * The image comes from imageNormal. The file type is resolved by MetaFileType.getType from the
     * format string, which is passed as an empty string when format is null.
     */
    internal fun List<CatalogItemDto>?.toListCatalogPremiumPackage(): List<CatalogPremiumPackage> {
        return this?.map {
            CatalogPremiumPackage(
                id = it.id.orZero(),
                name = it.name.orEmpty(),
                author = it.author.orEmpty(),
                image = it.imageNormal.orEmpty(),
                slug = it.slug.orEmpty(),
                fileType = MetaFileType.getType(it.format.orEmpty())
            )
        }.orEmpty()
    }

    /**
     * A null DTO still yields a StatusItemCollection, built from the orFalse and orEmpty
     * fallbacks.
     */
    internal fun StatusItemCollectionDto?.toCollectionStatusItem(): StatusItemCollection {
        return StatusItemCollection(
            isAllowDownload = this?.isAllowDownload.orFalse(),
            latestPackageName = this?.latestPackageName.orEmpty()
        )
    }

    /**
     * The author falls back through orDash, while the title and created date fall back to empty
     * strings.
     */
    internal fun List<RequestContentDto>?.toContentList(): List<RequestContent> {
        return this?.map {
            RequestContent(
                id = it.id.orZero(),
                title = it.title.orEmpty(),
                author = it.author.orDash(),
                created = it.created.orEmpty()
            )
        }.orEmpty()
    }

    /**
     * Each field maps one-to-one, and a null list gives an empty list.
     */
    internal fun List<VendorPublisherDto>?.toListVendorPublisher(): List<VendorPublisher> {
        return this?.map {
            VendorPublisher(
                id = it.id.orZero(),
                name = it.name.orEmpty(),
                slug = it.slug.orEmpty(),
                image = it.image.orEmpty()
            )
        }.orEmpty()
    }

    /**
     * Returns a single model built from a list. A null or empty list does not fail; it yields a
     * DetailProduct made entirely of fallback values.
     */
    internal fun List<DetailProductDto>?.toDetailProduct(): DetailProduct {
        // Only the first product of the response is used
        val dto = this?.firstOrNull()
        // The primary author comes from the flat author and authorSlug fields. The authors list is
        // mapped separately, so both can be filled at once.
        return DetailProduct(
            author = AuthorUiModel(
                name = dto?.author.orEmpty(),
                slug = dto?.authorSlug.orEmpty()
            ),
            authors = dto?.authors?.map {
                // Every entry in the authors list maps to an AuthorUiModel, and missing name or
                // slug fields become empty strings.
                AuthorUiModel(
                    name = it.name.orEmpty(),
                    slug = it.slug.orEmpty()
                )
            }.orEmpty(),
            buffets = dto?.buffets.orEmpty(),
            brand = dto?.brand.orEmpty(),
            brandId = dto?.brandId.orZero(),
            brandSlug = dto?.brandSlug.orEmpty(),
            category = dto?.category.orEmpty(),
            categorySlug = dto?.categorySlug.orEmpty(),
            description = dto?.description.orEmpty(),
            discountPriceIdr = dto?.discountPriceIdr.orZero(),
            editionCode = dto?.editionCode.orEmpty(),
            format = dto?.format.orEmpty(),
            id = dto?.id.orEmpty(),
            imageHighRes = dto?.imageHighRes.orEmpty(),
            imageNormal = dto?.imageNormal.orEmpty(),
            issueNumber = dto?.issueNumber.orEmpty(),
            itemId = dto?.itemId.orZero(),
            language = dto?.language.orEmpty(),
            languageName = dto?.languageName.orDash(),
            name = dto?.name.orEmpty(),
            offerId = dto?.offerId.orZero(),
            offersPackage = dto?.offersPackage?.map {
                // Elements of offersPackage may themselves be null. A null element is not dropped;
                // it becomes an OfferPackage built from fallbacks, so [null, x] yields two
                // packages.
                DetailProduct.OfferPackage(
                    discountPriceIdr = it?.discountPriceIdr.orZero(),
                    offerId = it?.offerId.orZero(),
                    offerName = it?.offerName.orEmpty(),
                    offerTypeId = it?.offerTypeId.orZero(),
                    priceIdr = it?.priceIdr.orZero()
                )
            }.orEmpty(),
            pages = dto?.pages.orZero(),
            previews = dto?.previews.orEmpty(),
            priceIdr = dto?.priceIdr.orZero(),
            publishDate = dto?.publishDate.orEmpty(),
            rating = dto?.rating.orZero(),
            slug = dto?.slug.orEmpty(),
            itemType = ItemType.getType(dto?.type.orEmpty()),
            vendor = dto?.vendor.orEmpty(),
            vendorSlug = dto?.vendorSlug.orEmpty(),
            isBackDate = dto?.isBackDate.orFalse()
        )
    }

    /**
     * hasActiveBuffet is true only when activeBuffet exists and its name is non-empty. An
     * activeBuffet with an empty name but a validTo value still gives false. The profile image
     * comes from profilePicUrl, and birthDate and gender come from the nested profile object.
     */
    internal fun UserProfileDto?.toProfileUiModel(): UserProfile {
        return UserProfile(
            userId = this?.userId.orZero(),
            email = this?.email.orEmpty(),
            firstName = this?.firstName.orEmpty(),
            isActive = this?.isActive.orFalse(),
            isVerified = this?.isVerified.orFalse(),
            phoneNumber = this?.phoneNumber.orEmpty(),
            profileImageUrl = this?.profilePicUrl.orEmpty(),
            username = this?.username.orEmpty(),
            categoryFavorite = this?.categoryFavorite.orEmpty(),
            birthDate = this?.profile?.birthDate.orEmpty(),
            gender = this?.profile?.gender.orEmpty(),
            activeBuffetName = this?.activeBuffet?.name.orEmpty(),
            activeBuffetValidTo = this?.activeBuffet?.validTo.orEmpty(),
            hasActiveBuffet = !this?.activeBuffet?.name.isNullOrEmpty()
        )
    }

    /**
     * A missing fileType is passed to MetaFileType.getType as an empty string, which gives PDF.
     */
    internal fun PreviewBookDto?.toPreviewBook(): PreviewBook {
        // The url field is stored as value, and the key is kept as it is. A null DTO gives empty
        // key and value strings.
        return PreviewBook(
            fileType = MetaFileType.getType(this?.fileType.orEmpty()),
            key = this?.key.orEmpty(),
            value = this?.url.orEmpty()
        )
    }

    /**
     * A null DTO gives zero streaks, no dates and inactive.
     */
    internal fun ReadingStreaksDto?.toUiModel(): ReadingStreaks {
        // Each field falls back on its own, so a partly filled DTO keeps the values that are
        // present.
        return ReadingStreaks(
            currentStreak = this?.currentStreak.orZero(),
            dates = this?.dates.orEmpty(),
            isActive = this?.isActive.orFalse(),
            recordStreak = this?.recordStreak.orZero(),
            streakSaver = this?.streakSaver.orZero()
        )
    }
}
