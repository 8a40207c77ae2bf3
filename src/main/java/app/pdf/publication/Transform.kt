package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

/** The outcome of a transform request to the view: success carries nothing. */
typealias Transform = TelnetroResult<Unit>
