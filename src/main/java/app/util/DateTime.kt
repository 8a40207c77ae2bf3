package app.util

import util.DateFormatUtils

/** Now as yyyy-MM-dd HH:mm:ss, as a download is dated in the library. */
fun getCurrentDateTime(): String = DateFormatUtils.getCurrentDateTime()
