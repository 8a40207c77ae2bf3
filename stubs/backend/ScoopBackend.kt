/*
 * Stand-in for the store's REST backend (not available here): a small HTTP server on the loopback
 * interface that answers the paths of the app's Retrofit services (com.torberio.scoop.data.service
 * and ...data.remote.services) with state kept in memory: accounts, devices, tokens, catalog from
 * catalog.json in this folder, wishlist, owned items, orders, reading data, config, analytics.
 * Start it with ScoopBackend().start() (port 0 picks a free port) and point the system property
 * scoop.api.baseUrl at baseUrl; or run main(port) for a run of the app. Mails (verification,
 * password reset, OTP) are not sent: they are kept in outbox, where a test reads them.
 * A payment is unpaid until test code calls markPaid(orderId).
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts

class ScoopBackend(
    dataFile: File? = null,
    private val accessTokenTtlMillis: Long = 15 * 60_000L,
    val maxDevices: Int = 2,
) {
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private var server: HttpServer? = null
    private val catalog: JsonObject = JsonParser.parseString(findDataFile(dataFile).readText()).asJsonObject

    class Account(
        val id: Int,
        val email: String,
        var passwordHash: String?,
        var verified: Boolean = false,
        var firstName: String = "",
        var lastName: String = "",
        var phoneNumber: String = "",
        var birthDate: String = "",
        var gender: String = "",
        var pictureBytes: ByteArray? = null,
        var loggedInBefore: Boolean = false,
        val devices: MutableSet<String> = mutableSetOf(),
        var verificationsSent: Int = 0,
        var otpsSent: Int = 0,
        val owned: MutableSet<Int> = mutableSetOf(),
        val premiums: MutableMap<Int, LocalDate> = mutableMapOf(),
        val wishlist: MutableSet<Int> = mutableSetOf(),
        val readings: MutableMap<Int, Pair<Int, String>> = mutableMapOf(),
        val streakDates: MutableSet<String> = sortedSetOf(),
        val contentRequests: MutableList<Map<String, Any?>> = mutableListOf(),
        val collections: MutableList<UserCollection> = mutableListOf(),
        var favoriteCategories: List<Int> = emptyList(),
    )

    /** A collection that the user made of owned items. */
    class UserCollection(val id: Int, val userId: Int, var name: String, val items: MutableList<Int> = mutableListOf())

    class Order(
        val id: Long,
        val userId: Int,
        val offerId: Int,
        val price: Double,
        var status: String = "Created",
        var paid: Boolean = false,
        val created: String = LocalDate.now().toString(),
        val referralCode: String? = null,
    )

    private class Session(val userId: Int, val deviceId: String, val expiresAt: Long)

    private val ids = AtomicInteger(1)
    private val accounts = ConcurrentHashMap<String, Account>()
    private val accessTokens = ConcurrentHashMap<String, Session>()
    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val resetTokens = ConcurrentHashMap<String, String>()
    private val otps = ConcurrentHashMap<String, String>()
    /** The orders, as test code reads them. */
    val orders = ConcurrentHashMap<Long, Order>()
    private val orderIds = java.util.concurrent.atomic.AtomicLong(700_000)
    private val analytics = ConcurrentHashMap<String, AtomicInteger>()
    private val searchCounts = ConcurrentHashMap<String, AtomicInteger>()

    init {
        // The accounts of the data file: verified, with their password (the start command logs in with one).
        catalog.getAsJsonArray("accounts")?.forEach { e ->
            val o = e.asJsonObject
            val email = o.get("email").asString.lowercase()
            accounts[email] = Account(ids.getAndIncrement(), email, hash(o.get("password").asString), verified = true,
                firstName = o.get("firstName")?.asString.orEmpty(), lastName = o.get("lastName")?.asString.orEmpty())
                .apply { loggedInBefore = o.get("loggedInBefore")?.asBoolean == true }
        }
    }

    /** Mails the backend would send, by address: verification links, reset tokens, OTP codes. */
    val outbox = ConcurrentHashMap<String, MutableList<String>>()

    val port: Int get() = server?.address?.port ?: -1
    val baseUrl: String get() = "http://localhost:$port/"

    fun start(port: Int = 0): ScoopBackend {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Test control: the payment of this order has been received. */
    fun markPaid(orderId: Long) {
        orders[orderId]?.paid = true
    }

    /** Test control: every access token issued so far stops being valid. */
    fun expireAccessTokens() {
        accessTokens.replaceAll { _, s -> Session(s.userId, s.deviceId, 0L) }
    }

    fun analyticsCount(kind: String): Int = analytics[kind]?.get() ?: 0

    fun account(email: String): Account? = accounts[email.lowercase()]

    // ---------------------------------------------------------------- HTTP plumbing

    private class Call(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val rawBody: ByteArray,
        val groups: List<String>,
    ) {
        val body: JsonObject by lazy {
            runCatching { JsonParser.parseString(String(rawBody)).asJsonObject }.getOrElse { JsonObject() }
        }

        fun str(name: String): String? = body.get(name)?.takeUnless { it.isJsonNull }?.asString
        fun int(name: String): Int? = body.get(name)?.takeUnless { it.isJsonNull }?.asInt
    }

    private class Reply(val status: Int, val body: Any?, val contentType: String = "application/json")

    private class HttpError(val reply: Reply) : RuntimeException()

    private class Route(val method: String, val pattern: Regex, val handler: (Call) -> Reply)

    private val routes = mutableListOf<Route>()

    private fun route(method: String, path: String, handler: (Call) -> Reply) {
        val regex = Regex("^/" + path.replace(Regex("\\{[a-zA-Z]+\\}"), "([^/]+)") + "$")
        routes += Route(method, regex, handler)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath
            val query = parseQuery(exchange.requestURI.rawQuery)
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val body = exchange.requestBody.readBytes()
            val method = exchange.requestMethod
            val match = routes.firstNotNullOfOrNull { r ->
                if (r.method != method) null else r.pattern.find(path)?.let { r to it }
            }
            if (match == null) {
                Reply(404, mapOf("meta" to mapOf("status" to 404, "message" to "Not found: $method $path")))
            } else {
                val groups = match.second.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
                match.first.handler(Call(method, path, query, headers, body, groups))
            }
        } catch (e: HttpError) {
            e.reply
        } catch (e: Exception) {
            Reply(500, mapOf("meta" to mapOf("status" to 500, "message" to (e.message ?: e.toString()))))
        }
        val bytes = when (val b = reply.body) {
            null -> ByteArray(0)
            is ByteArray -> b
            else -> gson.toJson(b).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()

    // Envelopes, in the shapes the app's response classes read.
    private fun data(value: Any?, message: String = "OK", status: Int = 200, totalPages: Int? = null, totalResults: Int? = null) =
        Reply(status, mapOf("data" to value, "meta" to mapOf("message" to message, "status" to status, "total_pages" to totalPages, "total_results" to totalResults)))

    private fun meta(message: String, status: Int = 200) =
        Reply(status, mapOf("meta" to mapOf("status" to status, "message" to message)))

    private fun message(message: String, status: Int = 200) =
        Reply(status, mapOf("message" to message, "status_code" to status))

    private fun results(list: List<Any?>, page: Int, limit: Int, total: Int = list.size) =
        Reply(200, mapOf("data" to mapOf("results" to list, "meta" to mapOf("message" to "OK", "status" to 200, "total_pages" to pages(total, limit), "total_results" to total))))

    private fun outer(list: List<Any?>, page: Int, limit: Int): Reply {
        val slice = list.drop((page - 1) * limit).take(limit)
        return Reply(200, mapOf(
            "data" to mapOf("meta" to mapOf("current" to page, "size" to limit, "total_pages" to pages(list.size, limit), "total_results" to list.size), "results" to slice),
            "status" to "success"))
    }

    private fun pages(total: Int, limit: Int) = if (limit <= 0) 1 else maxOf(1, (total + limit - 1) / limit)

    private fun fail(status: Int, message: String): Nothing = throw HttpError(meta(message, status))

    private fun authFail(status: Int, code: Int, message: String, maxDevice: Int? = null): Nothing =
        throw HttpError(Reply(status, mapOf("meta" to mapOf("code" to code, "message" to message), "max_device" to maxDevice)))

    private fun authFailV2(status: Int, code: Int, message: String): Nothing =
        throw HttpError(Reply(status, mapOf("error" to mapOf("code" to code, "message" to message))))

    private fun user(call: Call): Account {
        val header = call.headers["authorization"] ?: fail(401, "Missing token")
        val token = header.substringAfter(' ', "")
        val session = accessTokens[token] ?: fail(401, "Invalid token")
        if (session.expiresAt < System.currentTimeMillis()) fail(401, "Token expired")
        return accounts.values.firstOrNull { it.id == session.userId } ?: fail(401, "Unknown user")
    }

    private fun hash(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun mail(email: String, text: String) {
        outbox.getOrPut(email.lowercase()) { mutableListOf() }.add(text)
    }

    private fun issueTokens(account: Account, deviceId: String): Map<String, String> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Session(account.id, deviceId, System.currentTimeMillis() + accessTokenTtlMillis)
        refreshTokens[refresh] = Session(account.id, deviceId, Long.MAX_VALUE)
        return mapOf("access_token" to access, "refresh_token" to refresh)
    }

    private fun profile(a: Account) = mapOf(
        "id" to a.id, "email" to a.email, "first_name" to a.firstName, "last_name" to a.lastName,
        "is_active" to true, "is_verified" to a.verified, "phone_number" to a.phoneNumber,
        "profile_pic_url" to (if (a.pictureBytes != null) "${baseUrl}files/profile/${a.id}" else ""),
        "username" to a.email.substringBefore('@'), "category_favorite" to a.favoriteCategories,
        "profile" to mapOf("birth_date" to a.birthDate, "gender" to a.gender),
        "active_buffet" to a.premiums.entries.firstOrNull { !it.value.isBefore(LocalDate.now()) }?.let { e ->
            mapOf("name" to premium(e.key)?.get("longName")?.asString, "valid_to" to e.value.toString())
        },
    )

    // ---------------------------------------------------------------- catalog helpers

    private val items: List<JsonObject> get() = catalog.getAsJsonArray("items").map { it.asJsonObject }

    private fun item(itemId: Int): JsonObject? = items.firstOrNull { it.get("itemId").asInt == itemId }

    private fun premium(id: Int): JsonObject? =
        catalog.getAsJsonArray("premiums").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

    private fun vendor(id: Int): JsonObject? =
        catalog.getAsJsonArray("vendors").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

    /** One catalog item in the camelCase shape of the item responses, with its vendor and offer. */
    private fun itemJson(o: JsonObject): JsonObject = o.deepCopy().apply {
        val v = vendor(get("vendorId").asInt)
        addProperty("id", get("itemId").asString)
        addProperty("vendor", v?.get("name")?.asString ?: "")
        addProperty("vendorSlug", v?.get("slug")?.asString ?: "")
        addProperty("brand", v?.get("name")?.asString ?: "")
        addProperty("brandId", v?.get("id")?.asInt ?: 0)
        addProperty("brandSlug", v?.get("slug")?.asString ?: "")
        addProperty("category", get("categorySlug").asString)
        addProperty("imageNormal", "${baseUrl}files/covers/${get("itemId").asInt}")
        addProperty("imageHigres", "${baseUrl}files/covers/${get("itemId").asInt}")
        addProperty("isFree", get("isFree").asBoolean.toString())
        val buffets = com.google.gson.JsonArray()
        catalog.getAsJsonArray("premiums").map { it.asJsonObject }
            .filter { p -> p.getAsJsonArray("itemTypes").any { it.asString == get("type").asString } }
            .forEach { buffets.add(it.get("longName").asString) }
        add("buffets", buffets)
        get("previews")?.let { p -> add("previews", com.google.gson.JsonArray().apply { p.asJsonArray.forEach { add("$baseUrl${it.asString}") } }) }
    }

    private fun recommended(slugs: List<String?>) =
        items.filter { slugs.isEmpty() || it.get("categorySlug").asString in slugs }

    private fun byCategoryId(id: String): List<JsonObject> {
        val cat = catalog.getAsJsonArray("categories").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
        return items.filter { cat == null || it.get("categorySlug").asString == cat.get("slug").asString }
    }

    /**
     * The search's filters as the app sends them (comma lists, slugs, item type, format, "min-max" price,
     * package id): an item passes every filter that is set.
     */
    private fun searchFiltered(list: List<JsonObject>, filters: com.google.gson.JsonArray?): List<JsonObject> =
        filters?.map { it.asJsonObject }.orEmpty().fold(list) { acc, f ->
            fun set(key: String) = f.get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            fun ok(key: String, value: String?) = set(key).let { it.isEmpty() || value in it }
            val (min, max) = f.get("price_idr")?.takeUnless { it.isJsonNull }?.asString.orEmpty().split('-', limit = 2)
                .let { it.getOrNull(0)?.toDoubleOrNull() to it.getOrNull(1)?.toDoubleOrNull() }
            val types = set("buffets").flatMap { id -> premium(id.toInt())?.getAsJsonArray("itemTypes")?.map { it.asString }.orEmpty() }
            acc.filter { o ->
                val vendor = vendor(o.get("vendorId").asInt)
                val category = catalog.getAsJsonArray("categories").map { it.asJsonObject }.firstOrNull { it.get("slug").asString == o.get("categorySlug").asString }
                val price = o.get("discountPriceIdr").asDouble
                ok("category_slug", o.get("categorySlug").asString) && ok("category", category?.get("id")?.asString) &&
                    ok("vendor_slug", vendor?.get("slug")?.asString) && ok("brands_slug", vendor?.get("slug")?.asString) &&
                    ok("vendor", vendor?.get("id")?.asString) && ok("author_slug", o.get("authorSlug").asString) &&
                    ok("item_type", o.get("type").asString) && ok("format", o.get("format").asString) &&
                    (min == null || price >= min) && (max == null || price <= max) &&
                    (set("buffets").isEmpty() || o.get("type").asString in types)
            }
        }

    /** Items of a type, given by name ("book") or by the app's path name ("ebooks"). */
    private fun byType(type: String?): List<JsonObject> {
        val name = PATH_TYPES[type] ?: type
        return items.filter { name.isNullOrEmpty() || it.get("type").asString == name }
    }

    private fun sorted(list: List<JsonObject>, sortBy: String?, orderBy: String?): List<JsonObject> {
        val key: (JsonObject) -> Comparable<*> = when (sortBy) {
            "price", "priceIdr", "price_idr" -> { o -> o.get("discountPriceIdr").asDouble }
            "name" -> { o -> o.get("name").asString }
            "popularity" -> { o -> o.get("popularity").asInt }
            else -> { o -> o.get("publishDate").asString }
        }
        val asc = list.sortedWith(compareBy(key))
        return if (orderBy == "asc") asc else asc.reversed()
    }

    private fun page(call: Call) = call.query["page"]?.toIntOrNull() ?: call.int("page") ?: 1
    private fun limit(call: Call) = call.query["limit"]?.toIntOrNull() ?: call.int("limit") ?: 10

    private fun ownsItem(a: Account, o: JsonObject): Boolean =
        o.get("itemId").asInt in a.owned || o.get("isFree").asBoolean ||
            a.premiums.any { (pid, until) ->
                !until.isBefore(LocalDate.now()) &&
                    premium(pid)?.getAsJsonArray("itemTypes")?.any { it.asString == o.get("type").asString } == true
            }

    init {
        authRoutes()
        userRoutes()
        catalogRoutes()
        ownedRoutes()
        orderRoutes()
        otherRoutes()
    }

    // ---------------------------------------------------------------- accounts

    private fun authRoutes() {
        route("POST", "v1/auth/register") { c ->
            val email = c.str("email")?.lowercase()?.takeIf { '@' in it } ?: authFailV2(400, 400001, "Invalid email")
            if (accounts[email]?.passwordHash != null) authFailV2(409, 400001, "Email already registered")
            val account = accounts.getOrPut(email) { Account(ids.getAndIncrement(), email, null) }
            val token = UUID.randomUUID().toString()
            resetTokens[token] = email
            account.verificationsSent++
            mail(email, "verify:$token")
            message("Verification email sent")
        }
        route("POST", "v1/auth/verification-email") { c ->
            val email = c.str("email")?.lowercase() ?: authFailV2(400, 400001, "Invalid email")
            val account = accounts[email] ?: authFailV2(404, 400001, "Email not registered")
            if (account.verificationsSent >= 3) authFailV2(429, 400001, "Verification limit reached")
            val token = UUID.randomUUID().toString()
            resetTokens[token] = email
            account.verificationsSent++
            mail(email, "verify:$token")
            // The next mail may be asked for one minute later (the app counts the cooldown down).
            data(mapOf("verification_count" to account.verificationsSent, "verification_max_count" to 3,
                "due_verification_time" to java.time.OffsetDateTime.now().plusMinutes(1).toString()))
        }
        route("POST", "v1/auth/email-status") { c ->
            val email = c.str("email")?.lowercase() ?: authFailV2(400, 400001, "Invalid email")
            val a = accounts[email]
            val status = when {
                a == null -> "unregistered"
                a.passwordHash == null || !a.verified -> "unverified"
                else -> "registered"
            }
            data(mapOf("status" to status))
        }
        route("POST", "v1/auth/login") { c ->
            val email = c.str("email")?.lowercase().orEmpty()
            val device = c.str("device_id").orEmpty()
            val a = accounts[email]
            if (a?.passwordHash == null || a.passwordHash != hash(c.str("password").orEmpty())) {
                authFail(401, 400001, "Wrong email or password")
            }
            if (!a.verified) authFail(403, 400001, "Email not verified")
            if (device !in a.devices && a.devices.size >= maxDevices) {
                authFail(403, 400001, "Device limit reached", maxDevices)
            }
            a.devices += device
            val first = !a.loggedInBefore
            a.loggedInBefore = true
            data(issueTokens(a, device) + mapOf("id" to a.id, "email" to a.email, "first_name" to a.firstName,
                "last_name" to a.lastName, "is_first_login" to first))
        }
        route("POST", "v1/auth/refresh") { c ->
            val old = c.str("refresh_token").orEmpty()
            val session = refreshTokens.remove(old) ?: fail(401, "Invalid refresh token")
            val a = accounts.values.firstOrNull { it.id == session.userId } ?: fail(401, "Unknown user")
            if (session.deviceId !in a.devices) fail(401, "Device signed out")
            data(issueTokens(a, session.deviceId))
        }
        route("POST", "v1/auth/logout") { c ->
            val session = refreshTokens.remove(c.str("refresh_token").orEmpty())
            val a = accounts.values.firstOrNull { it.id == (session?.userId ?: c.int("user_id")) }
            a?.devices?.remove(session?.deviceId ?: c.str("device_id"))
            accessTokens.entries.removeIf { it.value.userId == a?.id && it.value.deviceId == session?.deviceId }
            meta("Logged out")
        }
        route("POST", "v1/auth/forgot-password") { c ->
            val email = c.str("email")?.lowercase().orEmpty()
            if (accounts[email]?.passwordHash == null) authFail(404, 400001, "Email not registered")
            val token = UUID.randomUUID().toString()
            resetTokens[token] = email
            mail(email, "reset:$token")
            message("Reset password email sent")
        }
        route("POST", "v1/auth/reset-password") { c ->
            val email = resetTokens.remove(c.str("token").orEmpty()) ?: authFail(400, 400001, "Invalid or used code")
            val password = c.str("password").orEmpty()
            if (password.length < 8 || password != c.str("confirm_password")) authFail(400, 400001, "Passwords do not match the rules")
            accounts[email]!!.apply { passwordHash = hash(password); verified = true }
            message("Password saved")
        }
        route("POST", "v1/auth/deauthorize") { c ->
            val a = accounts[c.str("email")?.lowercase().orEmpty()]
            if (a?.passwordHash == null || a.passwordHash != hash(c.str("password").orEmpty())) {
                throw HttpError(Reply(401, mapOf("meta" to mapOf("message" to "Wrong email or password", "status" to 401), "data" to mapOf("days" to 1))))
            }
            // Each OTP mail is an attempt of this account's, three until a code is verified.
            if (a.otpsSent >= 3) {
                throw HttpError(Reply(429, mapOf("meta" to mapOf("message" to "OTP limit reached", "status" to 429), "data" to mapOf("days" to 1))))
            }
            val otp = (100000 + (Math.random() * 900000).toInt()).toString()
            otps[a.email] = otp
            a.otpsSent++
            mail(a.email, "otp:$otp")
            Reply(200, mapOf("meta" to mapOf("message" to "OTP sent", "status" to 200),
                "data" to mapOf("current_attempt" to a.otpsSent, "max_attempt" to 3, "is_retriable" to (a.otpsSent < 3), "days" to 0)))
        }
        route("POST", "v1/auth/deauthorize/verify") { c ->
            val a = accounts[c.str("email")?.lowercase().orEmpty()] ?: fail(401, "Wrong email or password")
            if (a.passwordHash != hash(c.str("password").orEmpty())) fail(401, "Wrong email or password")
            if (otps[a.email] == null || otps[a.email] != (c.str("otp_code") ?: c.str("otp"))) fail(400, "Wrong OTP code")
            otps.remove(a.email)
            a.otpsSent = 0
            a.devices.clear()
            refreshTokens.entries.removeIf { it.value.userId == a.id }
            accessTokens.entries.removeIf { it.value.userId == a.id }
            meta("All devices signed out")
        }
    }

    // ---------------------------------------------------------------- user data

    private fun userRoutes() {
        route("GET", "v1/users/me") { c -> data(profile(user(c))) }
        route("PUT", "v1/users/me/favorite-categories") { c ->
            val a = user(c)
            val known = catalog.getAsJsonArray("categories").map { it.asJsonObject.get("id").asInt }
            val chosen = c.body.getAsJsonArray("category_favorite")?.map { it.asInt }.orEmpty()
            if (chosen.any { it !in known }) fail(400, "Unknown category")
            a.favoriteCategories = chosen
            meta("Favorite categories saved")
        }
        route("PUT", "v1/users/me/password") { c ->
            val a = user(c)
            if (a.passwordHash != hash(c.str("old_password").orEmpty())) authFail(400, 400001, "Old password is wrong")
            a.passwordHash = hash(c.str("new_password").orEmpty())
            message("Password changed")
        }
        route("PUT", "v1/users/{id}") { c ->
            val a = user(c)
            if (a.id.toString() != c.groups[0]) fail(403, "Not your profile")
            c.str("first_name")?.let { a.firstName = it }
            c.str("last_name")?.let { a.lastName = it }
            c.str("phone_number")?.let { a.phoneNumber = it }
            c.str("birthdate")?.let { a.birthDate = it }
            c.int("gender")?.let { a.gender = it.toString() }
            Reply(200, mapOf("data" to profile(a), "message" to "Profile updated", "status_code" to 200))
        }
        route("PUT", "v1/users/{id}/birthdate-gender") { c ->
            val a = user(c)
            if (a.id.toString() != c.groups[0]) fail(403, "Not your profile")
            a.birthDate = c.str("birthdate").orEmpty()
            a.gender = c.int("gender")?.toString().orEmpty()
            Reply(200, mapOf("data" to profile(a), "message" to "Profile updated", "status_code" to 200))
        }
        route("POST", "v1/users/me/picture") { c ->
            val a = user(c)
            if (c.rawBody.isEmpty()) fail(400, "No picture")
            a.pictureBytes = c.rawBody
            Reply(200, mapOf("data" to profile(a), "message" to "Picture updated", "status_code" to 200))
        }
        route("GET", "files/profile/{id}") { c ->
            val a = accounts.values.firstOrNull { it.id.toString() == c.groups[0] } ?: fail(404, "No picture")
            Reply(200, a.pictureBytes ?: fail(404, "No picture"), "application/octet-stream")
        }
        route("DELETE", "v1/users/me") { c ->
            val a = user(c)
            accounts.remove(a.email)
            accessTokens.entries.removeIf { it.value.userId == a.id }
            refreshTokens.entries.removeIf { it.value.userId == a.id }
            Reply(200, mapOf("data" to null, "message" to "Account deleted", "status_code" to 200))
        }
        route("GET", "v1/users/me/streaks") { c -> data(streaks(user(c))) }
        route("POST", "v1/users/me/streaks/daily") { c ->
            val a = user(c)
            a.streakDates += LocalDate.now().toString()
            data(streaks(a))
        }
        route("POST", "v1/users/me/readings/sync") { c ->
            val a = user(c)
            val itemId = c.int("item_id") ?: fail(400, "item_id is required")
            // The place where the reader closed the item (an EPUB's as a percentage of its pages).
            a.readings[itemId] = (c.int("closed_page") ?: 0) to c.str("selector").orEmpty()
            meta("Reading synced")
        }
        route("POST", "v1/users/me/readings/bulk-sync") { c ->
            val a = user(c)
            val rows = c.body.getAsJsonArray("request_data") ?: com.google.gson.JsonArray()
            val failed = mutableListOf<Map<String, Int>>()
            rows.map { it.asJsonObject }.forEach { r ->
                val itemId = r.get("item_id").asInt
                if (item(itemId) == null) failed += mapOf("item_id" to itemId, "page" to r.get("page").asInt)
                else a.readings[itemId] = r.get("page").asInt to r.get("selector").asString
            }
            data(mapOf("total_data" to rows.size(), "success_data" to rows.size() - failed.size,
                "failed_data" to failed.size, "failed_data_detail" to failed))
        }
        route("GET", "v1/users/me/readings/{itemId}") { c ->
            val r = user(c).readings[c.groups[0].toInt()] ?: fail(404, "No reading data")
            data(mapOf("page" to r.first, "selector" to r.second))
        }
        route("POST", "v1/users/me/content-requests") { c ->
            val a = user(c)
            val title = c.str("title")?.takeIf { it.isNotBlank() } ?: fail(400, "title is required")
            if (a.contentRequests.any { it["title"] == title && it["author"] == c.str("author") }) fail(409, "Content already requested")
            a.contentRequests += mapOf("id" to a.contentRequests.size + 1, "title" to title,
                "author" to c.str("author"), "status" to "requested", "created" to java.time.OffsetDateTime.now().toString())
            meta("Request received")
        }
        route("GET", "v1/users/me/content-requests") { c ->
            val list = user(c).contentRequests.reversed()
            val page = page(c); val limit = limit(c)
            data(list.drop((page - 1) * limit).take(limit), totalPages = pages(list.size, limit), totalResults = list.size)
        }
        route("POST", "v1/users/me/coupons") { c ->
            val a = user(c)
            val coupon = catalog.getAsJsonArray("coupons").map { it.asJsonObject }
                .firstOrNull { it.get("code").asString.equals(c.str("coupon_code"), ignoreCase = true) }
                ?: fail(400, "Coupon not found") // the app reads a 404 as an empty success
            val p = premium(coupon.get("premiumId").asInt)!!
            a.premiums[p.get("id").asInt] = LocalDate.now().plusDays(p.get("days").asLong)
            meta("Coupon claimed: ${p.get("longName").asString}")
        }
    }

    private fun streaks(a: Account): Map<String, Any> {
        var current = 0
        var day = LocalDate.now()
        while (day.toString() in a.streakDates) { current++; day = day.minusDays(1) }
        var record = 0
        var run = 0
        var prev: LocalDate? = null
        a.streakDates.map(LocalDate::parse).sorted().forEach { d ->
            run = if (prev != null && prev!!.plusDays(1) == d) run + 1 else 1
            record = maxOf(record, run)
            prev = d
        }
        return mapOf("current_streak" to current, "record_streak" to record, "dates" to a.streakDates.toList(),
            "is_active" to (current > 0), "streak_saver" to 0)
    }

    // ---------------------------------------------------------------- catalog

    private fun catalogRoutes() {
        route("GET", "v1/catalog/popular") { c ->
            outer(items.sortedByDescending { it.get("popularity").asInt }.map(::itemJson), page(c), limit(c))
        }
        route("POST", "v1/catalog/latest/{type}") { c ->
            outer(sorted(byType(c.groups[0]), c.str("sortBy"), c.str("orderBy")).map(::itemJson), page(c), limit(c))
        }
        route("POST", "v1/catalog/free") { c ->
            outer(sorted(items.filter { it.get("isFree").asBoolean }, c.str("sortBy"), c.str("orderBy")).map(::itemJson), page(c), limit(c))
        }
        route("POST", "v1/catalog/recommendations") { c ->
            val slugs = c.body.getAsJsonArray("filters")?.map { it.asJsonObject.get("category_slug")?.asString }.orEmpty()
            outer(recommended(slugs).map(::itemJson), page(c), limit(c))
        }
        route("POST", "v2/catalog/recommendations") { c ->
            val slugs = c.body.getAsJsonArray("filters")?.map { it.asJsonObject.get("category_slug")?.asString }.orEmpty()
            results(recommended(slugs).map(::itemJson), page(c), limit(c))
        }
        route("GET", "v2/catalog/recommendations/{id}") { c ->
            results(byCategoryId(c.groups[0]).map(::itemJson), 1, 24)
        }
        route("GET", "v1/catalog/recommendations/{id}") { c ->
            outer(byCategoryId(c.groups[0]).map(::itemJson), page(c), limit(c))
        }
        route("GET", "v1/catalog/fiction-most-read") { c ->
            outer(items.filter { it.get("categorySlug").asString == "fiksi" }.sortedByDescending { it.get("popularity").asInt }.map(::itemJson), page(c), limit(c))
        }
        route("GET", "v1/catalog/most-purchased-magazines") { c ->
            outer(byType("magazine").sortedByDescending { it.get("purchases").asInt }.map(::itemJson), page(c), limit(c))
        }
        route("GET", "v1/catalog/items/{id}") { c ->
            val o = items.firstOrNull { it.get("itemId").asString == c.groups[0] || it.get("slug").asString == c.groups[0] }
                ?: fail(404, "Item not found")
            data(listOf(itemJson(o)))
        }
        route("GET", "v1/catalog/files/{fileId}/preview") { c ->
            val o = item(c.groups[0].toInt()) ?: fail(404, "Item not found")
            data(mapOf("file_type" to o.get("format").asString, "key" to hash("preview-${o.get("itemId").asInt}").take(32),
                "url" to "${baseUrl}files/previews/${o.get("itemId").asInt}"))
        }
        route("POST", "v1/catalog/search") { c ->
            val q = c.str("query").orEmpty().lowercase()
            val list = searchFiltered(items.filter { q.isEmpty() || it.get("name").asString.lowercase().contains(q) || it.get("author").asString.lowercase().contains(q) },
                c.body.getAsJsonArray("filters"))
            val page = page(c); val limit = limit(c)
            if (q.isNotBlank() && page == 1) searchCounts.computeIfAbsent(q.trim()) { AtomicInteger() }.incrementAndGet()
            results(sorted(list, c.str("sortBy"), c.str("orderBy")).drop((page - 1) * limit).take(limit).map(::itemJson), page, limit, list.size)
        }
        route("GET", "v1/search/suggestions") { c ->
            val q = c.query["q"].orEmpty().lowercase()
            outer(items.filter { it.get("name").asString.lowercase().startsWith(q) || it.get("name").asString.lowercase().contains(" $q") }
                .map { mapOf("suggestion" to it.get("name").asString) }, 1, 10)
        }
        route("GET", "v1/catalog/brands") { c ->
            val type = c.query["item_type"]
            val list = catalog.getAsJsonArray("vendors").map { it.asJsonObject }
                .filter { v -> byType(type).any { it.get("vendorId").asInt == v.get("id").asInt } }
                .map { mapOf("id" to it.get("id").asInt, "name" to it.get("name").asString, "slug" to it.get("slug").asString, "image" to it.get("image").asString) }
            data(list, totalPages = 1, totalResults = list.size)
        }
        route("GET", "v1/categories") { c ->
            data(catalog.getAsJsonArray("categories").map { it.asJsonObject }
                .filter { c.query["item_type"].isNullOrEmpty() || it.get("itemType").asString == c.query["item_type"] })
        }
        route("GET", "v1/catalog/latest") { c ->
            data(sorted(byType(c.query["item_type"]), null, "desc").map(::itemJson))
        }
        route("GET", "v1/categories/{categoryId}/vendors") { c ->
            val list = byCategoryId(c.groups[0]).map { it.get("vendorId").asInt }.distinct().mapNotNull { vendor(it) }
            data(list)
        }
        route("GET", "v1/blog/posts") { _ ->
            data(catalog.getAsJsonArray("blogPosts")?.map { it.asJsonObject }.orEmpty()
                .sortedByDescending { it.get("published_at").asString })
        }
        route("GET", "v1/vendors/top") { _ ->
            data(catalog.getAsJsonArray("vendors").map { it.asJsonObject }
                .sortedByDescending { v -> items.filter { it.get("vendorId").asInt == v.get("id").asInt }.sumOf { it.get("purchases").asInt } })
        }
        route("GET", "v1/vendors/{slug}") { c ->
            val v = catalog.getAsJsonArray("vendors").map { it.asJsonObject }.firstOrNull { it.get("slug").asString == c.groups[0] }
                ?: fail(404, "Publisher not found")
            data(mapOf("name" to v.get("name").asString, "icon_image_highres" to v.get("image").asString, "description" to v.get("description").asString))
        }
        route("GET", "v1/authors/{slug}") { c ->
            val a = catalog.getAsJsonArray("authors").map { it.asJsonObject }.firstOrNull { it.get("slug").asString == c.groups[0] }
                ?: fail(404, "Author not found")
            data(mapOf("author" to mapOf("name" to a.get("name").asString, "profile_pic_url" to "", "meta" to a.get("meta").asString)))
        }
        route("GET", "v1/premiums") { _ ->
            val list = catalog.getAsJsonArray("premiums").map { p ->
                p.asJsonObject.let { mapOf("id" to it.get("id").asInt, "long_name" to it.get("longName").asString,
                    "discount_price_idr" to it.get("discountPriceIdr").asDouble, "price_idr" to it.get("priceIdr").asDouble,
                    "duration" to it.get("duration").asString, "slug" to it.get("slug").asString,
                    "image" to it.get("image").asString, "description" to it.get("description").asString) }
            }
            results(list, 1, list.size)
        }
        route("POST", "v1/premiums/catalog") { c ->
            val packageId = c.body.getAsJsonArray("filters")?.firstOrNull()?.asJsonObject?.get("buffets")?.asString
            // The package by its id or, as the package screen's tabs send it, its slug.
            val types = catalog.getAsJsonArray("premiums").map { it.asJsonObject }.firstOrNull { it.get("id").asString == packageId || it.get("slug").asString == packageId }
                ?.getAsJsonArray("itemTypes")?.map { it.asString }
            val q = c.str("query").orEmpty().lowercase()
            val list = items.filter { (types == null || it.get("type").asString in types) && it.get("name").asString.lowercase().contains(q) }
            results(list.map(::itemJson), page(c), limit(c))
        }
        route("GET", "v1/banners/{kind}") { c ->
            val list = if (c.groups[0] == "premium") catalog.getAsJsonArray("premiums").map { it.asJsonObject }
                .map { JsonObject().apply { addProperty("id", it.get("id").asString); addProperty("name", it.get("longName").asString); addProperty("slug", it.get("slug").asString)
                    addProperty("mediaBaseUrl", "${baseUrl}files/covers/"); addProperty("imageNormal", it.get("id").asString) } }
            else items.sortedByDescending { it.get("publishDate").asString }.take(3).map {
                mapOf("name" to it.get("name").asString, "slug" to it.get("slug").asString, "bannerType" to "banner_only",
                    "termAndCondition" to it.get("description").asString, "mediaBaseUrl" to "${baseUrl}files/covers/",
                    "imageNormal" to it.get("itemId").asString, "imageHigres" to it.get("itemId").asString,
                    "validTo" to LocalDate.parse(it.get("publishDate").asString).plusDays(30).toString())
            }
            outer(list, 1, 10)
        }
        route("GET", "files/covers/{id}") { _ -> Reply(200, PLACEHOLDER_PNG, "image/png") }
    }

    // ---------------------------------------------------------------- owned items and wishlist

    private fun ownedRoutes() {
        route("GET", "v1/wishlist") { c ->
            val a = user(c)
            outer(a.wishlist.mapNotNull { item(it) }.map(::itemJson), page(c), limit(c))
        }
        route("POST", "v1/wishlist") { c ->
            val a = user(c); val id = c.int("itemID") ?: fail(400, "itemID is required")
            if (item(id) == null) fail(404, "Item not found")
            a.wishlist += id
            Reply(200, mapOf("status" to "success"))
        }
        route("GET", "v1/wishlist/{itemId}") { c ->
            if (c.groups[0].toInt() !in user(c).wishlist) fail(404, "Not in wishlist")
            Reply(200, mapOf("status" to "success"))
        }
        route("DELETE", "v1/wishlist/{itemId}") { c ->
            val removed = user(c).wishlist.remove(c.groups[0].toInt())
            if (!removed) fail(404, "Not in wishlist")
            Reply(200, mapOf("status" to "success"))
        }
        route("GET", "v1/owned/premiums") { c ->
            val a = user(c)
            val status = c.query["status"] ?: "all"
            val list = a.premiums.mapNotNull { (pid, until) ->
                val active = !until.isBefore(LocalDate.now())
                if (status == "active" && !active || status == "expired" && active) null
                else mapOf("id" to pid, "user_id" to a.id, "buffet_status" to if (active) "active" else "expired",
                    "valid_to" to until.toString(),
                    "offer_buffet" to mapOf("buffet_duration" to premium(pid)?.get("days")?.asInt?.let { "$it days" },
                        "offer" to mapOf("name" to premium(pid)?.get("longName")?.asString, "offer_id" to pid)))
            }
            if (c.query.containsKey("limit")) data(list, totalPages = 1, totalResults = list.size)
            else Reply(200, mapOf("data" to list, "metadata" to mapOf("current" to 1, "size" to list.size, "total_pages" to 1, "total_results" to list.size), "status" to "success"))
        }
        route("GET", "v1/owned/subscriptions") { c ->
            val a = user(c)
            val list = byType(c.query["item_type"]).filter { ownsItem(a, it) }.map(::itemJson)
            outer(list, page(c), limit(c))
        }
        route("GET", "v2/owned/subscriptions") { c ->
            val a = user(c)
            val list = byType(c.query["item_type"]).filter { ownsItem(a, it) }.map(::itemJson)
            val page = page(c); val limit = limit(c)
            data(list.drop((page - 1) * limit).take(limit), totalPages = pages(list.size, limit), totalResults = list.size)
        }
        route("GET", "v1/owned/library/{section}") { c ->
            val a = user(c)
            val list = ownedFilter(byType(c.query["type"]).filter { ownsItem(a, it) }, c).filter {
                val id = it.get("itemId").asInt
                val bought = id in a.owned || it.get("isFree").asBoolean
                when (c.groups[0]) { "continue-reading" -> id in a.readings; "user-owned" -> bought; "premium" -> !bought; else -> true }
            }
            // The library's sorts (LibrarySortType): last read first, title, author, newest release.
            val sorted = when (c.query["sort"]) {
                "title" -> list.sortedBy { it.get("name").asString.lowercase() }
                "author" -> list.sortedBy { it.get("author").asString.lowercase() }
                "added" -> list.sortedByDescending { it.get("publishDate").asString }
                else -> list.sortedByDescending { a.readings.keys.indexOf(it.get("itemId").asInt) }
            }
            val limit = limit(c)
            val page = c.query["page"]?.toIntOrNull() ?: 1
            data(sorted.drop((page - 1) * limit).take(limit).map { ownedItemJson(a, it) }, totalPages = pages(sorted.size, limit), totalResults = sorted.size)
        }
        route("GET", "v1/owned/library/{section}/categories") { c ->
            val a = user(c)
            data(categoriesOf(byType(c.query["item_type"]).filter { ownsItem(a, it) }))
        }
        route("GET", "v1/owned/library") { c ->
            val a = user(c)
            val owned = items.filter { ownsItem(a, it) }
            data(mapOf(
                "continue_reading" to owned.filter { it.get("itemId").asInt in a.readings }.map { ownedItemJson(a, it) },
                "owned" to owned.filter { it.get("itemId").asInt in a.owned || it.get("isFree").asBoolean }.map { ownedItemJson(a, it) },
                "premium" to owned.filter { it.get("itemId").asInt !in a.owned && !it.get("isFree").asBoolean }.map { ownedItemJson(a, it) }))
        }
        route("GET", "v1/owned/collections") { c ->
            val a = user(c)
            data(a.collections.map { collectionJson(it, null) })
        }
        route("POST", "v1/owned/collections") { c ->
            val a = user(c)
            val name = c.str("name")?.trim().orEmpty()
            if (name.isEmpty()) fail(400, "Collection name is required")
            if (a.collections.any { it.name.equals(name, ignoreCase = true) }) fail(409, "Collection already exists")
            a.collections += UserCollection(ids.getAndIncrement(), a.id, name)
            meta("Collection created", 201)
        }
        route("GET", "v1/owned/collections/{collectionId}") { c ->
            data(collectionJson(collection(user(c), c.groups[0]), null))
        }
        route("PUT", "v1/owned/collections/{collectionId}") { c ->
            val col = collection(user(c), c.groups[0])
            col.name = c.str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: fail(400, "Collection name is required")
            data(collectionJson(col, null), "Collection renamed")
        }
        route("DELETE", "v1/owned/collections/{collectionId}") { c ->
            val a = user(c)
            a.collections.remove(collection(a, c.groups[0]))
            meta("Collection deleted")
        }
        route("GET", "v1/owned/collections/{collectionId}/items") { c ->
            val a = user(c)
            val list = ownedFilter(collection(a, c.groups[0]).items.mapNotNull { item(it) }, c).map { ownedItemJson(a, it) }
            data(list, totalPages = 1, totalResults = list.size)
        }
        route("GET", "v1/owned/collections/{collectionId}/categories") { c ->
            data(categoriesOf(collection(user(c), c.groups[0]).items.mapNotNull { item(it) }))
        }
        route("DELETE", "v1/owned/collections/{collectionId}/items/{itemId}") { c ->
            val removed = collection(user(c), c.groups[0]).items.remove(c.groups[1].toInt())
            if (!removed) fail(404, "Item not in collection")
            meta("Item removed from collection")
        }
        route("GET", "v1/owned/items/{itemId}/collections") { c ->
            val a = user(c); val id = c.groups[0].toInt()
            data(a.collections.map { collectionJson(it, id) })
        }
        route("PUT", "v1/owned/items/{itemId}/collections") { c ->
            val a = user(c); val id = c.groups[0].toInt()
            if (item(id)?.let { ownsItem(a, it) } != true) fail(403, "Item not owned")
            val chosen = c.body.getAsJsonArray("collection_ids")?.map { it.asInt }.orEmpty()
            a.collections.forEach { col ->
                if (col.id in chosen) { if (id !in col.items) col.items += id } else col.items.remove(id)
            }
            data(a.collections.map { collectionJson(it, id) }, "Collections updated")
        }
        route("GET", "v1/owned/items/{itemId}/status") { c ->
            val a = user(c)
            val o = item(c.groups[0].toInt()) ?: fail(404, "Item not found")
            data(mapOf("isAllowDownload" to ownsItem(a, o),
                "latestPackageName" to a.premiums.keys.firstNotNullOfOrNull { premium(it)?.get("longName")?.asString }))
        }
        route("GET", "v1/owned/items/{itemId}/metadata") { c ->
            val a = user(c)
            val o = item(c.groups[0].toInt()) ?: fail(404, "Item not found")
            if (!ownsItem(a, o)) fail(403, "Item not owned")
            val token = UUID.randomUUID().toString().also { downloads[it] = a to o }
            // Sealed as the app opens them (EbookMetadataUseCase.extractMetadata): its secrets and the user id.
            data(mapOf("file_type" to o.get("format").asString, "key" to seal(metaKey(a, o), "Z3JhbWVkaWFWNyZXRwcmV2a${a.id}"),
                "url" to seal("${baseUrl}files/items/$token", "b3IKdkslowP2scVwikeMnQ${a.id}")))
        }
        route("GET", "files/items/{token}") { c ->
            val (a, o) = downloads[c.groups[0]] ?: fail(404, "No such download")
            Reply(200, itemArchive(a, o), "application/zip")
        }
        route("GET", "v1/offers/{offerId}/validation") { c ->
            val a = user(c)
            val offerId = c.groups[0].toInt()
            // 1 valid, 2 a downgrade (an active package of more days), 3 the same tier (that package active, or the item owned).
            val active = a.premiums.filterValues { !it.isBefore(LocalDate.now()) }.keys
            val same = offerId in active || items.any { it.get("offerId").asInt == offerId && it.get("itemId").asInt in a.owned }
            val days = premium(offerId)?.get("days")?.asInt
            val downgrade = !same && days != null && active.any { (premium(it)?.get("days")?.asInt ?: 0) > days }
            val type = if (same) 3 else if (downgrade) 2 else 1
            data(mapOf("is_valid" to (type == 1), "validation_type" to type))
        }
    }

    /** Download links handed out with an item's metadata: the user and the item. */
    private val downloads = ConcurrentHashMap<String, Pair<Account, JsonObject>>()

    private fun metaKey(a: Account, o: JsonObject) = hash("item-${o.get("itemId").asInt}-${a.id}").take(32)

    /** AES-GCM under SHA-256(secret): Base64 of the 12-byte nonce, the cipher text and the tag. */
    private fun seal(text: String, secret: String): String {
        val nonce = ByteArray(12).also { java.security.SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.toByteArray()), "AES"), GCMParameterSpec(128, nonce))
        return Base64.getEncoder().encodeToString(nonce + cipher.doFinal(text.toByteArray()))
    }

    /**
     * The item's file as the app opens it: magazine.pdf or magazine.epub in an AES zip whose password is
     * sha256(itemId R1 zipSalt R2 brandId R3 metaKey) (newGenerateZipKey); an EPUB's markup files are
     * AES/CBC with a zero IV under its EPUB key (newGenerateEpubKey: productId, salt1, editionCode, salt2).
     */
    private fun itemArchive(a: Account, o: JsonObject): ByteArray {
        val cfg = catalog.getAsJsonObject("config").let { c -> { k: String -> c.get(k).asString } }
        val id = o.get("itemId").asInt
        val dir = java.nio.file.Files.createTempDirectory("item$id").toFile()
        try {
            val file = if (o.get("format").asString == "epub") {
                var key = hash("$id${cfg("salt1")}${o.get("editionCode")?.asString.orEmpty()}${cfg("salt2")}")
                repeat(id % 100 + 2) { key = hash(key + cfg("salt1")) }
                val aes = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), "AES"), IvParameterSpec(ByteArray(16)))
                }
                val pages = mapOf("mimetype" to "application/epub+zip",
                    "META-INF/container.xml" to "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>",
                    "content.opf" to "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">$id</dc:identifier><dc:title>${o.get("name").asString}</dc:title></metadata><manifest><item id=\"c1\" href=\"text/chapter1.xhtml\" media-type=\"application/xhtml+xml\"/></manifest><spine><itemref idref=\"c1\"/></spine></package>",
                    "text/chapter1.xhtml" to "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><h1>${o.get("name").asString}</h1><p>${o.get("description")?.asString.orEmpty()}</p></body></html>")
                File(dir, "magazine.epub").also { epub ->
                    java.util.zip.ZipOutputStream(epub.outputStream()).use { zip ->
                        pages.forEach { (name, text) ->
                            zip.putNextEntry(java.util.zip.ZipEntry(name))
                            zip.write(if (name.endsWith("xml") || name.endsWith("xhtml")) aes.doFinal(text.toByteArray()) else text.toByteArray())
                        }
                    }
                }
            } else File(dir, "magazine.pdf").also { pdf ->
                // A page with the item's name, locked with its PDF password (newGeneratePdfKey: itemId R1 pdfSalt R2 brandId R3 metaKey).
                PDDocument().use { doc ->
                    PDPageContentStream(doc, PDPage().also { doc.addPage(it) }).use {
                        it.beginText(); it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 12f)
                        it.newLineAtOffset(50f, 700f); it.showText(o.get("name").asString); it.endText()
                    }
                    val password = hash("$id${cfg("R1")}${cfg("pdfSalt")}${cfg("R2")}${o.get("vendorId").asInt}${cfg("R3")}${metaKey(a, o)}")
                    doc.protect(StandardProtectionPolicy(password, password, AccessPermission()).apply { encryptionKeyLength = 128 })
                    doc.save(pdf)
                }
            }
            val zipKey = hash("$id${cfg("R1")}${cfg("zipSalt")}${cfg("R2")}${o.get("vendorId").asInt}${cfg("R3")}${metaKey(a, o)}")
            val zip = File(dir, "$id.zip")
            ZipFile(zip, zipKey.toCharArray()).addFile(file, ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES })
            return zip.readBytes()
        } finally {
            dir.deleteRecursively()
        }
    }

    private fun collection(a: Account, id: String): UserCollection =
        a.collections.firstOrNull { it.id.toString() == id } ?: fail(404, "Collection not found")

    private fun collectionJson(col: UserCollection, itemId: Int?) = mapOf(
        "id" to col.id, "user_id" to col.userId, "name" to col.name, "count" to col.items.size,
        // Three covers, "" where the collection holds fewer items (the app fills three thumbnails).
        "item_covers" to List(3) { i -> col.items.getOrNull(i)?.let { "files/covers/$it" }.orEmpty() },
        "item_included" to (itemId != null && itemId in col.items))

    /** The library's filters: categories (ids, comma-separated), query (name) and status (in-progress: being read). */
    private fun ownedFilter(list: List<JsonObject>, c: Call): List<JsonObject> {
        val categories = c.query["category"]?.split(",")?.let { ids -> catalog.getAsJsonArray("categories").map { it.asJsonObject }
            .filter { it.get("id").asString in ids }.map { it.get("slug").asString } }
        val q = c.query["query"].orEmpty().lowercase()
        val reading = if (c.query["status"] == "in-progress") user(c).readings.keys else null
        return list.filter { (categories == null || it.get("categorySlug").asString in categories) &&
            it.get("name").asString.lowercase().contains(q) && (reading == null || it.get("itemId").asInt in reading) }
    }

    private fun categoriesOf(list: List<JsonObject>) = catalog.getAsJsonArray("categories").map { it.asJsonObject }
        .filter { cat -> list.any { it.get("categorySlug").asString == cat.get("slug").asString } }

    /** An owned item in the snake_case shape of the library responses, with the user's reading place. */
    private fun ownedItemJson(a: Account, o: JsonObject): Map<String, Any?> {
        val id = o.get("itemId").asInt
        val category = catalog.getAsJsonArray("categories").map { it.asJsonObject }.firstOrNull { it.get("slug").asString == o.get("categorySlug").asString }
        return mapOf("item_id" to id, "item_name" to o.get("name").asString, "item_type" to o.get("type").asString,
            "content_type" to o.get("format").asString, "slug" to o.get("slug").asString, "author" to o.get("author").asString,
            "brand_id" to o.get("vendorId").asInt, "brand_slug" to vendor(o.get("vendorId").asInt)?.get("slug")?.asString,
            "edition_code" to o.get("editionCode")?.asString, "issue_number" to o.get("issueNumber")?.asString,
            "release_date" to o.get("publishDate").asString, "user_id" to a.id,
            "image" to mapOf("href" to "${baseUrl}files/covers/$id"), "thumbnail" to mapOf("href" to "${baseUrl}files/covers/$id"),
            "isAllowDownload" to true, "isPremium" to (id !in a.owned && !o.get("isFree").asBoolean),
            "category" to listOfNotNull(category?.let { mapOf("slug" to it.get("slug").asString, "name" to it.get("name").asString) }),
            "last_read_page" to a.readings[id]?.first, "selector" to a.readings[id]?.second)
    }

    // ---------------------------------------------------------------- orders and payment

    private fun orderJson(o: Order): Map<String, Any?> {
        val offer = items.firstOrNull { it.get("offerId").asInt == o.offerId }?.get("name")?.asString
            ?: premium(o.offerId)?.get("longName")?.asString
        return mapOf("order_id" to o.id, "order_number" to "ORD-${o.id}", "order_status" to (ORDER_STATUS_TEXT[o.status] ?: o.status),
            "created" to o.created, "final_amount" to o.price, "total_amount" to o.price, "currency_code" to "IDR",
            "referral_code" to o.referralCode, "payment_due_time" to "",
            "order_lines" to listOf(mapOf("image" to "", "offer" to mapOf("name" to offer, "offer_type" to 1))),
            "payment" to mapOf("payment_gateway_name" to "Google Play", "payment_gateway_id" to 15, "detail_payment" to emptyList<Any>()))
    }

    private fun orderRoutes() {
        route("POST", "v1/checkout") { c ->
            val a = user(c)
            val offer = c.body.getAsJsonObject("offers") ?: fail(400, "offers is required")
            val offerId = offer.get("offer_id")?.asInt ?: offer.get("offerId")?.asInt ?: fail(400, "offer_id is required")
            val price = items.firstOrNull { it.get("offerId").asInt == offerId }?.get("discountPriceIdr")?.asDouble
                ?: premium(offerId)?.get("discountPriceIdr")?.asDouble ?: fail(404, "Offer not found")
            val id = orderIds.incrementAndGet() // the app reads a transaction's order_id as an Int
            orders[id] = Order(id, a.id, offerId, price, referralCode = c.str("referral_code"))
            // The order as the app's checkout reads it; order_status 90000 would be an order already complete.
            val name = offer.get("offer_name")?.asString.orEmpty()
            Reply(200, mapOf("data" to mapOf("order_id" to id, "orderline_id" to id, "order_number" to "ORD-$id", "order_status" to "10000",
                "final_price" to price, "currency" to "IDR", "offer_name" to name, "payment_gateway_id" to 15, "payment_id" to id,
                "tier_code" to "tier.$offerId", "product_sku" to "tier.$offerId", "developer_payload" to hash("payload-$id").take(16)),
                "metadata" to null, "status" to "success"))
        }
        route("POST", "v1/checkout/process-payment") { c ->
            val a = user(c)
            val o = orders[c.body.get("order_id")?.asLong ?: -1L]?.takeIf { it.userId == a.id } ?: fail(404, "Order not found")
            o.status = "PaymentInProcess"
            Reply(200, mapOf("message" to "Payment in process", "status" to "success"))
        }
        route("POST", "v1/payments/google/validate") { c ->
            val a = user(c)
            val orderId = c.body.get("OrderId")?.asLong ?: fail(400, "OrderId is required")
            val o = orders[orderId]?.takeIf { it.userId == a.id } ?: fail(404, "Order not found")
            if (!o.paid) fail(402, "Payment not received")
            o.status = "Validated"
            items.firstOrNull { it.get("offerId").asInt == o.offerId }?.let { a.owned += it.get("itemId").asInt }
            premium(o.offerId)?.let { a.premiums[o.offerId] = LocalDate.now().plusDays(it.get("days").asLong) }
            Reply(200, mapOf("data" to mapOf("id" to o.id, "order_id" to o.id, "payment_gateway_id" to 15),
                "payment" to mapOf("order_id" to o.id), "status" to "success"))
        }
        route("GET", "v1/orders") { c ->
            val a = user(c)
            val wanted = c.query["order_status"]
            val all = orders.values.filter { it.userId == a.id && (wanted == null || wanted in ORDER_STATUS_PARAM[it.status].orEmpty()) }
                .sortedByDescending { it.id }
            val page = page(c); val limit = limit(c)
            data(all.drop((page - 1) * limit).take(limit).map(::orderJson), totalPages = pages(all.size, limit), totalResults = all.size)
        }
        route("GET", "v1/orders/{orderId}") { c ->
            val a = user(c)
            val o = orders[c.groups[0].toLong()]?.takeIf { it.userId == a.id } ?: fail(404, "Order not found")
            Reply(200, mapOf("data" to listOf(orderJson(o)), "metadata" to null, "status" to "success"))
        }
        route("GET", "v1/offers/duration/{duration}") { c ->
            // The offer's duration as the checkout shows it: the package of that offer id, or of that many days.
            val n = c.groups[0].toInt()
            outer(catalog.getAsJsonArray("premiums").map { it.asJsonObject }.filter { it.get("id").asInt == n || it.get("days").asInt == n }
                .map { mapOf("id" to it.get("id").asInt, "buffet_duration" to it.get("duration").asString) }, 1, 10)
        }
        route("POST", "v1/referral-codes/check") { c ->
            val code = catalog.getAsJsonArray("referralCodes").map { it.asJsonObject }
                .firstOrNull { it.get("code").asString.equals(c.str("code"), ignoreCase = true) }
                ?: fail(400, "Referral code not found") // ReferralCodeUseCase shows a 400's message on the field
            data(code)
        }
    }

    // ---------------------------------------------------------------- config, analytics, newsletter

    private fun otherRoutes() {
        route("GET", "v1/config/mobile") { c ->
            val timestamp = c.headers["x-timestamp"]?.toLongOrNull() ?: throw HttpError(Reply(400, mapOf("error" to "invalid timestamp")))
            if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > 300) throw HttpError(Reply(400, mapOf("error" to "invalid timestamp")))
            if (c.headers["x-signature"] != hash("GET ${c.path} $timestamp")) throw HttpError(Reply(401, mapOf("error" to "invalid signature")))
            val config = Base64.getEncoder().encodeToString(gson.toJson(catalog.getAsJsonObject("config")).toByteArray())
            Reply(200, mapOf("mobile_config" to config))
        }
        for (kind in listOf("app-opens", "downloads", "readings")) {
            route("POST", "v1/analytics/$kind") { c ->
                if (c.headers["authorization"].isNullOrEmpty()) fail(401, "Missing token")
                val rows = c.body.entrySet().firstOrNull { it.value.isJsonArray }?.value?.asJsonArray?.size() ?: 1
                analytics.getOrPut(kind) { AtomicInteger() }.addAndGet(rows)
                Reply(200, mapOf("recorded" to mapOf("app_opens" to analyticsCount("app-opens"),
                    "downloads" to analyticsCount("downloads"), "pageviews" to analyticsCount("readings"))))
            }
        }
        route("GET", "v1/analytics/popular-searches") { c ->
            val terms = searchCounts.entries.sortedByDescending { it.value.get() }.map { mapOf("term" to it.key) }
            outer(terms, 1, limit(c))
        }
        route("POST", "v1/newsletter") { c ->
            // A blank address is refused in the form the app reads for this call (ErrorMessageAndStatusResponse).
            val email = (c.str("email") ?: Regex("[^\\s\"&=]+@[^\\s\"&]+").find(String(c.rawBody))?.value)?.takeIf { it.isNotBlank() }
                ?: throw HttpError(Reply(400, mapOf("error" to "Email is required", "status" to "failed")))
            mail(email, "newsletter:subscribed")
            meta("Subscribed")
        }
    }

    companion object {
        private val PATH_TYPES = mapOf("ebooks" to "book", "magazines" to "magazine")

        /** An order's state as the app's order history names it, and the filter values of that state (an unpaid order is new and waits for payment). */
        private val ORDER_STATUS_TEXT = mapOf("Created" to "Waiting For Payment", "PaymentInProcess" to "Payment In Process",
            "Validated" to "Order Complete")
        private val ORDER_STATUS_PARAM = mapOf("Created" to listOf("new_order", "waiting_for_payment"),
            "PaymentInProcess" to listOf("payment_in_process"), "Validated" to listOf("order_complete"))

        private val PLACEHOLDER_PNG: ByteArray = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
        )

        private fun findDataFile(given: File?): File {
            val candidates = listOfNotNull(
                given,
                System.getProperty("scoop.backend.data")?.let(::File),
                File("stubs/backend/catalog.json"),
                File("../stubs/backend/catalog.json"),
            )
            return candidates.firstOrNull { it.isFile }
                ?: error("catalog.json not found (set -Dscoop.backend.data=<path>)")
        }

        /** Runs the stand-in on this machine: main [port], default 8089 (the app's default base URL). */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = ScoopBackend().start(args.firstOrNull()?.toInt() ?: 8089)
            println("Backend stand-in listening at ${backend.baseUrl}")
        }
    }
}
