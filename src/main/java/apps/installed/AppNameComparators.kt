package apps.installed

import app.sources.StringResolver

/** Orders the installed apps by name, so that their section does not depend on list order. */
internal class ApplicationNameComparator : Comparator<StringResolver> {
    override fun compare(a: StringResolver, b: StringResolver): Int = compareValues(a.name, b.name)
}

/** Orders the system apps by name, as [ApplicationNameComparator] does the installed ones. */
internal class SystemApplicationNameComparator : Comparator<StringResolver> {
    override fun compare(a: StringResolver, b: StringResolver): Int = compareValues(a.name, b.name)
}
