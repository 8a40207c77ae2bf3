/*
 * Each constant pairs a metadata term with the property name it is stored under and a vocabulary
 * prefix; datatype is nullable, yet every constant here sets one.
 */
package app.audiobook

/**
 * The manifest terms that an audio publication's metadata items are recorded under: the RDFa
 * property of each item and the vocabulary prefix ([datatype]) it belongs to.
 */
enum class LicenseSessionManager(val property: String, val datatype: String?) {
    abridged("abridged", "schema"),
    accessMode("accessMode", "schema"),
    accessModeSufficient("accessModeSufficient", "schema"),
    accessibilityFeature("accessibilityFeature", "schema"),
    accessibilityHazard("accessibilityHazard", "schema"),
    accessibilitySummary("accessibilitySummary", "schema"),
    artist("artist", "schema"),
    author("author", "schema"),
    colorist("colorist", "schema"),
    /**
     * The only term under the dcterms prefix.
     */
    conformsTo("conformsTo", "dcterms"),
    contributor("contributor", "schema"),
    creator("creator", "schema"),
    dateModified("dateModified", "schema"),
    datePublished("datePublished", "schema"),
    /**
     * Five terms use the pm prefix: this one, links, readingOrder, readingProgression and
     * resources.
     */
    direction("direction", "pm"),
    duration("duration", "schema"),
    editor("editor", "schema"),
    identifier("identifier", "schema"),
    illustrator("illustrator", "schema"),
    inLanguage("inLanguage", "schema"),
    inker("inker", "schema"),
    letterer("letterer", "schema"),
    links("links", "pm"),
    /**
     * Here the constant's name differs from its property, so a lookup by manifest term has to
     * compare property, not the enum name.
     */
    nameProperty("name", "schema"),
    penciler("penciler", "schema"),
    publisher("publisher", "schema"),
    readBy("readBy", "schema"),
    readingOrder("readingOrder", "pm"),
    readingProgression("readingProgression", "pm"),
    resources("resources", "pm"),
    translator("translator", "schema"),
    type("type", "schema"),
    url("url", "schema"),
}
