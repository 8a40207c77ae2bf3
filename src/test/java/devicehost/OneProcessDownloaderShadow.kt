package devicehost

import com.liulishuo.filedownloader.util.FileDownloadProperties
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow

/**
 * Robolectric runs every process of the app in one: FileDownloader's ":filedownloader" process
 * (its default) would share the message singletons of the app's, so here it runs in the main
 * process, as its "process.non-separate" setting makes it do.
 */
@Implements(value = FileDownloadProperties::class, isInAndroidSdk = false)
class OneProcessDownloaderShadow {
    @RealObject
    private lateinit var real: FileDownloadProperties

    @Implementation
    fun __constructor__() {
        Shadow.invokeConstructor(FileDownloadProperties::class.java, real)
        FileDownloadProperties::class.java.getField("processNonSeparate").apply { isAccessible = true }.setBoolean(real, true)
    }
}
