/*
 * Builds the premium package list as a cold Flow: each collection first emits EmptyPackageState,
 * then fetches packages and, for signed-in users, their active owned premiums, and emits one final
 * state. Both mapping helpers sort packages by slug priority and convert each one to a
 * PremiumPackageUiModel through PriceMapper. They differ only in how isOwned is set, so a field
 * change must be made in both. Missing package data becomes an error state, while a failed
 * owned-premium fetch only clears ownership.
 */
package app.premium

import app.domain.repository.CatalogRepository
import app.domain.repository.CollectionRepository
import app.user.UserRepository
import extensions.PriceMapper
import app.premium.state.EmptyPackageState
import app.premium.state.PremiumPackageListState
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.premiums.OwnedPremium
import com.torberio.scoop.domain.model.premiums.PremiumPackage
import com.torberio.scoop.domain.model.premiums.PremiumPackageUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// This use case maps premium packages to list states,
// for both authenticated and anonymous users.
public class PremiumPackageUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val ownedRepository: CollectionRepository,
    private val userRepository: UserRepository
    ) {

    /**
     * Nothing is cached: every new collector triggers the repository calls again, and the flow
     * completes after its second emission.
     */
    public operator fun invoke(): Flow<PremiumPackageListState> = flow {
            emit(EmptyPackageState)

            // Authentication is checked once per collection, so a later sign-in shows only after
            // the flow is collected again.
            if (userRepository.isAuthenticated()) {
                // Authenticated: Fetch packages AND owned premiums to mark "isOwned" correctly.
                val ownedResource = ownedRepository.getOwnedPremiums("active")
                val packagesResource = catalogRepository.fetchPremiumPackages()

                emit(
                    mapToPackageStateWithOwned(packagesResource, ownedResource)
                )
            } else {
                // Anonymous: Fetch ONLY packages.
                val packagesResource = catalogRepository.fetchPremiumPackages()
                emit(
                    mapToPackageState(packagesResource)
                )
            }
    }

    // Helper to map DomainResource to PremiumPackageListState for the list view.
    private fun mapToPackageState(
        resource: com.torberio.scoop.domain.model.base.DomainResource<List<PremiumPackage>>
    ): PremiumPackageListState {
        // A Success carrying an empty list still yields a SuccessState with no items; only
        // SuccessNoData is turned into a 404 ApiErrorException.
        return when (resource) {
            is com.torberio.scoop.domain.model.base.DomainResource.Success -> {
                // sortedWith is stable, so packages with equal priority keep the repository order,
                // and those matching no known slug go last.
                val sortedPackages = resource.data.sortedWith(compareBy { getSortPriority(it) })

                // simpleName drops every occurrence of "package" in any case but keeps the spaces
                // around it, e.g. "Fiction Premium Package" becomes "Fiction Premium " with a
                // trailing space; all four price fields are derived from priceIdr and
                // discountPriceIdr.
                PremiumPackageListState.SuccessState(
                    sortedPackages.map { pp ->
                        PremiumPackageUiModel(
                            id = pp.id,
                            name = pp.name,
                            simpleName = pp.name.replace("package", "", ignoreCase = true),
                            slug = pp.slug,
                            duration = pp.duration,
                            hasDiscount = PriceMapper.hasDiscount(pp.priceIdr, pp.discountPriceIdr),
                            discountPrice = PriceMapper.mapCatalogDiscountPrice(pp.priceIdr, pp.discountPriceIdr),
                            discountPercentage = PriceMapper.mapDiscountPercentage(pp.priceIdr, pp.discountPriceIdr),
                            packagePrice = PriceMapper.mapCatalogPrice(pp.priceIdr, pp.discountPriceIdr),
                            priceIdr = pp.priceIdr,
                            discountPriceIdr = pp.discountPriceIdr,
                            image = pp.image,
                            description = pp.description,
                            isOwned = false // anonymous users can't own anything
                        )
                    }
                )
            }

            is com.torberio.scoop.domain.model.base.DomainResource.Error -> {
                // The repository exception is passed through unchanged.
                PremiumPackageListState.ErrorState(exception = resource.exception)
            }

            is com.torberio.scoop.domain.model.base.DomainResource.SuccessNoData -> PremiumPackageListState.ErrorState(
                exception = ApiErrorException(
                    404,
                    "No premium packages found"
                )
            )
        }
    }

    // Helper to map DomainResource to PremiumPackageListState for the list view with owned status.
    private fun mapToPackageStateWithOwned(
        resource: com.torberio.scoop.domain.model.base.DomainResource<List<PremiumPackage>>,
        ownedResource: com.torberio.scoop.domain.model.base.DomainResource<List<OwnedPremium>>
    ): PremiumPackageListState {
        return when (resource) {
            is com.torberio.scoop.domain.model.base.DomainResource.Success -> {
                // Ownership matches each owned premium's offer ID against the package id; when the
                // owned fetch fails the list is empty, so every package shows as not owned instead
                // of the whole state failing.
                val ownedIds = when (ownedResource) {
                    is com.torberio.scoop.domain.model.base.DomainResource.Success -> ownedResource.data.map { it.offerBuffet.offer.offerId }
                    else -> emptyList() // Handle owned error gracefully
                }

                val sortedPackages = resource.data.sortedWith(compareBy { getSortPriority(it) })

                // Same mapping as in mapToPackageState apart from isOwned, which is a linear scan
                // of ownedIds per package.
                PremiumPackageListState.SuccessState(
                    sortedPackages.map { pp ->
                        PremiumPackageUiModel(
                            id = pp.id,
                            name = pp.name,
                            simpleName = pp.name.replace("package", "", ignoreCase = true),
                            slug = pp.slug,
                            duration = pp.duration,
                            hasDiscount = PriceMapper.hasDiscount(pp.priceIdr, pp.discountPriceIdr),
                            discountPrice = PriceMapper.mapCatalogDiscountPrice(pp.priceIdr, pp.discountPriceIdr),
                            discountPercentage = PriceMapper.mapDiscountPercentage(pp.priceIdr, pp.discountPriceIdr),
                            packagePrice = PriceMapper.mapCatalogPrice(pp.priceIdr, pp.discountPriceIdr),
                            priceIdr = pp.priceIdr,
                            discountPriceIdr = pp.discountPriceIdr,
                            image = pp.image,
                            description = pp.description,
                            isOwned = ownedIds.contains(pp.id)
                        )
                    }
                )
            }

            is com.torberio.scoop.domain.model.base.DomainResource.Error -> {
                // A package fetch error takes precedence, and the owned-premium result is then
                // ignored.
                PremiumPackageListState.ErrorState(exception = resource.exception)
            }

            is com.torberio.scoop.domain.model.base.DomainResource.SuccessNoData -> PremiumPackageListState.ErrorState(
                exception = ApiErrorException(
                    404,
                    "No premium packages found"
                )
            )
        }
    }

    /**
     * The comparator calls this for both sides of every comparison, so the priority list is
     * rebuilt on each call.
     */
    private fun getSortPriority(pp: PremiumPackage): Int {
        // Example: slug "non-fiction-premium-package" contains both "fiction-premium-package"
        // (index 1) and itself (index 2), so it gets 2; "full-premium-package" gets 0,
        // "fiction-premium-package" gets 1, and a slug matching none gets Int.MAX_VALUE. Matching
        // ignores case.
        val priorityOrder = listOf(
            "full-premium-package",
            "fiction-premium-package",
            "non-fiction-premium-package"
        )
        // The last entry in list order that the slug contains wins. The -1 from indexOfLast
        // becomes Int.MAX_VALUE.
        return priorityOrder.indexOfLast { slug ->
            pp.slug.contains(slug, ignoreCase = true)
        }.takeIf { it >= 0 } ?: Int.MAX_VALUE
    }
}
