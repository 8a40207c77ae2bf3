/*
 * Stand-in for the Firebase servers that the real Remote Config library (firebase-config 21.5.0 and
 * firebase-installations 18.0.0) talks to, which can't be had here: a server, not a client. The
 * Installations API registers the app's installation and gives it the auth token that a fetch
 * carries; Remote Config's fetch answers a registered installation with the values of
 * remote-config.json in this folder (a JSON value is sent as its text, as the console stores it).
 * The libraries name their hosts in their code, so start() has this JVM's https URLs for those two
 * hosts go to this server on the loopback interface; every other URL goes where it went before.
 */
package firebase

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream

class FirebaseServerStandIn {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /** Auth tokens given out, by installation id (FID). */
    private val tokens = ConcurrentHashMap<String, String>()

    val baseUrl: String get() = "http://localhost:${server.address.port}"

    fun start(): FirebaseServerStandIn {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        route(baseUrl)
        return this
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes()
        val gzip = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
        val request = String(if (gzip) GZIPInputStream(body.inputStream()).readBytes() else body)
        val fid = Regex("/installations/([^/:]+)").find(path)?.groupValues?.get(1)
        val answer: JsonObject? = when {
            // Installations: a new installation, then a fresh auth token for a registered one.
            exchange.requestMethod == "POST" && path.endsWith("/installations") -> {
                val id = JsonParser.parseString(request).asJsonObject.get("fid").asString
                JsonObject().apply {
                    addProperty("name", path.removePrefix("/v1/") + "/" + id)
                    addProperty("fid", id)
                    addProperty("refreshToken", UUID.randomUUID().toString())
                    add("authToken", token(id))
                }
            }
            path.endsWith("/authTokens:generate") && fid != null && tokens.containsKey(fid) -> token(fid)
            exchange.requestMethod == "DELETE" && fid != null -> JsonObject().also { tokens.remove(fid) }
            // Remote Config: the settings file's values for an installation that this server registered.
            path.endsWith(":fetch") && exchange.requestHeaders.getFirst("X-Goog-Firebase-Installations-Auth")
                .let { it != null && it in tokens.values } -> JsonObject().apply {
                add("entries", JsonObject().also { entries ->
                    settings().entrySet().forEach { (key, value) ->
                        entries.addProperty(key, if (value.isJsonPrimitive) value.asString else value.toString())
                    }
                })
                addProperty("state", "UPDATE")
            }
            else -> null
        }
        val text = (answer ?: JsonObject().apply { addProperty("error", "not found or not registered") }).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (answer != null) 200 else 404, text.size.toLong())
        exchange.responseBody.write(text)
    }

    private fun token(fid: String) = JsonObject().apply {
        addProperty("token", UUID.randomUUID().toString().also { tokens[fid] = it })
        addProperty("expiresIn", "3600s")
    }

    private fun settings(): JsonObject {
        val file = listOf(File("stubs/firebase/remote-config.json"), File("../stubs/firebase/remote-config.json"))
            .firstOrNull { it.isFile } ?: error("stubs/firebase/remote-config.json not found")
        return JsonParser.parseString(file.readText()).asJsonObject
    }

    private companion object {
        val hosts = setOf("firebaseinstallations.googleapis.com", "firebaseremoteconfig.googleapis.com")
        @Volatile var target: String? = null

        /** Sends the two hosts' https URLs to [base]; the JVM takes one handler factory, so it is set once. */
        fun route(base: String) {
            val first = target == null
            target = base
            if (!first) return
            val https = URL("https://localhost/") // keeps the JVM's own https handler
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection =
                        if (u.host in hosts) URL(target + u.file).openConnection()
                        else URL(https, u.toExternalForm()).openConnection()
                }
            }
        }
    }
}
