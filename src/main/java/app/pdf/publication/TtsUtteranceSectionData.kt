/*
 * Holds one section of a TTS utterance: its order, character offset, text, skip flag and the
 * utterance it came from.
 */
package app.pdf.publication

import com.telnetro.core.base.LocalizableString
import com.telnetro.readingsystem.base.TtsUtteranceData

data class TtsUtteranceSectionData (
    val sectionOrderInFullData: Int,
    val charOffset: Int,
    val text: LocalizableString,
    val shouldSkip: Boolean,
    val originTtsUtteranceData: TtsUtteranceData,
)
