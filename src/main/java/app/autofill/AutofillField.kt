package app.autofill

/**
 * A list of known autofill fields.
 *
 * Autofill values are not only constrained to this list. Applications may register custom values.
 */
class AutofillField(val value: String) {
    init {
        setOf(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillField) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "AutofillField($value)"

    /**
     * The class keeps its value and compares fields by that value. Two fields built from the
     * same string are equal, so they match these shared instances. Applications may still
     * construct custom fields, which are equal to any field with the same value.
     */
    companion object {
        /** [AutofillField] representing a username for an account. */
        val Username = AutofillField("username")

        /** [AutofillField] representing a password for an account. */
        val Password = AutofillField("password")

        /** [AutofillField] representing an email address. */
        val EmailAddress = AutofillField("emailAddress")

        /** [AutofillField] representing a newly created username. */
        val NewUsername = AutofillField("newUsername")

        /** [AutofillField] representing a newly created password. */
        val NewPassword = AutofillField("newPassword")

        /** [AutofillField] representing a postal address. */
        val PostalAddress = AutofillField("postalAddress")

        /** [AutofillField] representing a postal code. */
        val PostalCode = AutofillField("postalCode")

        /** [AutofillField] representing a credit card number. */
        val CreditCardNumber = AutofillField("creditCardNumber")

        /** [AutofillField] representing a credit card security code, also known as CVV, CVC, CSC, CID, CVN etc. */
        val CreditCardSecurityCode = AutofillField("creditCardSecurityCode")

        /** [AutofillField] representing a credit card expiration date. */
        val CreditCardExpirationDate = AutofillField("creditCardExpirationDate")

        /** [AutofillField] representing a credit card expiration month. */
        val CreditCardExpirationMonth = AutofillField("creditCardExpirationMonth")

        /** [AutofillField] representing a credit card expiration year. */
        val CreditCardExpirationYear = AutofillField("creditCardExpirationYear")

        /** [AutofillField] representing a credit card expiration day. */
        val CreditCardExpirationDay = AutofillField("creditCardExpirationDay")

        /** [AutofillField] representing an address country name. */
        val AddressCountry = AutofillField("addressCountry")

        /** [AutofillField] representing an address region, such as a province or state. */
        val AddressRegion = AutofillField("addressRegion")

        /** [AutofillField] representing an address locality, such as a city or neighborhood. */
        val AddressLocality = AutofillField("addressLocality")

        /** [AutofillField] representing a street address. */
        val AddressStreet = AutofillField("streetAddress")

        /** [AutofillField] representing an extended address, if applicable. */
        val AddressAuxiliaryDetails = AutofillField("extendedAddress")

        /** [AutofillField] representing an extended postal code, if applicable. */
        val PostalCodeExtended = AutofillField("extendedPostalCode")

        /** [AutofillField] representing a person's full name. */
        val PersonFullName = AutofillField("personName")

        /** [AutofillField] representing a person's given name. */
        val PersonFirstName = AutofillField("personGivenName")

        /** [AutofillField] representing a person's family last name. */
        val PersonLastName = AutofillField("personFamilyName")

        /** [AutofillField] representing a person's middle name. */
        val PersonMiddleName = AutofillField("personMiddleName")

        /** [AutofillField] representing a person's middle name initial. */
        val PersonMiddleInitial = AutofillField("personMiddleInitial")

        /** [AutofillField] representing a person's name prefix. */
        val PersonNamePrefix = AutofillField("personNamePrefix")

        /** [AutofillField] representing a person's name suffix. */
        val PersonNameSuffix = AutofillField("personNameSuffix")

        /** [AutofillField] representing a telephone number. */
        val PhoneNumber = AutofillField("phoneNumber")

        /** [AutofillField] representing a telephone number of the local device. */
        val PhoneNumberDevice = AutofillField("phoneNumberDevice")

        /** [AutofillField] representing a phone's country code. */
        val PhoneCountryCode = AutofillField("phoneCountryCode")

        /** [AutofillField] representing a phone's national number. */
        val PhoneNumberNational = AutofillField("phoneNational")

        /** [AutofillField] representing a gender. */
        val Gender = AutofillField("gender")

        /** [AutofillField] representing a birth date. */
        val BirthDateFull = AutofillField("birthDateFull")

        /** [AutofillField] representing a birth day. */
        val BirthDateDay = AutofillField("birthDateDay")

        /** [AutofillField] representing a birth month. */
        val BirthDateMonth = AutofillField("birthDateMonth")

        /** [AutofillField] representing a birth year. */
        val BirthDateYear = AutofillField("birthDateYear")

        /** [AutofillField] representing SMS one-time password. */
        val SmsOtpCode = AutofillField("smsOTPCode")
    }
}
