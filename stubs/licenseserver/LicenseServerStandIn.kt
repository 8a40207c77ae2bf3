/*
 * Stand-in for the reading system's licence server, which can't be had here. It answers every
 * licence request with 403 and never grants a session, so every licence check is refused.
 * Start it on this machine and point the setting telnetro.license.baseUrl at it.
 */
package licenseserver

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class LicenseServerStandIn(port: Int = 0) {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.use { it.readBytes() }
            val body = "licence refused".toByteArray()
            exchange.sendResponseHeaders(403, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    /** The address to put in telnetro.license.baseUrl. */
    val baseUrl: String get() = "http://localhost:${server.address.port}"

    fun start(): LicenseServerStandIn = apply { server.start() }

    fun stop() = server.stop(0)
}
