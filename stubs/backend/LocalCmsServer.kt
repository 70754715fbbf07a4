/*
 * Stand-in for the app's CMS backend (its auth, user and subscription service): a plain local HTTP
 * server (the JDK's com.sun.net.httpserver; okhttp's MockWebServer needs JUnit) that answers the calls of the app's Retrofit API, api.PixlrCmsApi.
 * It logs in the accounts listed in accounts.json, refuses a wrong password with a 401 whose body is
 * the ResponseUnauthorized the app parses, gives user details with no paid plan, accepts magic-link
 * requests for listed e-mails, refreshes tokens, logs in Google accounts (an unknown one is marked
 * as a new user) and never validates a subscription. Every answer sets the country cookie.
 * Tokens are plain text: "access:<e-mail>", "refresh:<e-mail>".
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class LocalCmsServer {
    private class Account(val email: String, val password: String, val userName: String, val country: String)

    private val accounts: List<Account> = LocalCmsServer::class.java.getResourceAsStream("/backend/accounts.json")!!
        .reader().use { Gson().fromJson(it, Array<Account>::class.java).toList() }
    private var server: HttpServer? = null

    /** The path and form fields of each request, oldest first. */
    val requests: MutableList<Pair<String, Map<String, String>>> = java.util.concurrent.CopyOnWriteArrayList()

    /** The requests taken so far. */
    val requestCount: Int get() = requests.size

    /** Starts on the given port of this machine (0: any free one) and returns the base URL for the app. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> Answers().answer(exchange) }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun shutdown() = server?.stop(0)

    private class Response {
        var code = 200
        var body = ""
        val headers = mutableListOf<Pair<String, String>>()
        fun setResponseCode(code: Int) = apply { this.code = code }
        fun setBody(body: String) = apply { this.body = body }
        fun addHeader(name: String, value: String) = apply { headers += name to value }
    }

    private fun account(email: String?) = accounts.firstOrNull { it.email.equals(email, ignoreCase = true) }

    private inner class Answers {
        fun answer(exchange: HttpExchange) {
            val response = dispatch(exchange.requestURI.path, exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            val bytes = response.body.toByteArray()
            exchange.sendResponseHeaders(response.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }

        private fun dispatch(path: String?, body: String): Response {
            val form = body.split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            requests += path.orEmpty() to form
            return when (path) {
                "/auth/login" -> {
                    val account = account(form["username"])
                    if (account != null && account.password == form["password"]) json(authData(account))
                    else unauthorized("Incorrect e-mail address or password.", "BadCredentialsError")
                }
                "/auth/google" -> {
                    val email = form["token"]?.substringAfter("google-stand-in-token:", "")
                    val account = account(email)
                    if (email.isNullOrEmpty()) unauthorized("Invalid Google token.", "JsonWebTokenError")
                    else if (account != null) json(authData(account))
                    else json(JsonObject().apply {
                        addProperty("status", true); addProperty("accessToken", ""); addProperty("refreshToken", "")
                        addProperty("newUser", true); add("requiredAgreements", JsonArray().apply { add("PRIVACY"); add("COOKIE") })
                    })
                }
                "/auth/facebook", "/auth/apple" -> unauthorized("This sign-in is not offered.", "ProviderError")
                "/user/details" -> {
                    val token = runCatching { JsonParser.parseString(body).asJsonObject["accessToken"].asString }.getOrNull()
                    val account = account(token?.substringAfter("access:", ""))
                    if (account != null) json(authData(account)) else unauthorized("Invalid access token.", "JsonWebTokenError")
                }
                "/auth/refresh" -> {
                    val account = account(form["token"]?.substringAfter("refresh:", ""))
                    if (account != null) json(authData(account)) else unauthorized("Invalid refresh token.", "JsonWebTokenError")
                }
                "/auth/magic-link" -> {
                    if (account(form["email"]) != null) json(JsonObject().apply {
                        addProperty("status", true); addProperty("accessToken", ""); addProperty("refreshToken", "")
                        addProperty("message", "A sign-in link was sent."); addProperty("newUser", false)
                    }) else Response().setResponseCode(404).setBody("No account uses this e-mail address.")
                }
                "/subscription/validate" -> json(JsonObject().apply {
                    addProperty("status", false); addProperty("message", "No active subscription.")
                })
                else -> Response().setResponseCode(404).setBody("Not found")
            }.addHeader("Set-Cookie", "country=MY; Path=/")
        }

        private fun authData(account: Account) = JsonObject().apply {
            addProperty("status", true)
            addProperty("accessToken", "access:${account.email}")
            addProperty("refreshToken", "refresh:${account.email}")
            addProperty("newUser", false)
            add("user", JsonObject().apply {
                addProperty("email", account.email); addProperty("userName", account.userName)
                addProperty("country", account.country); addProperty("verification", true)
                addProperty("registerDate", "2024-01-01"); addProperty("newsletter", false); addProperty("memberStatus", 0)
                add("subscription", JsonObject().apply { addProperty("status", false); addProperty("freeTrial", false) })
            })
        }

        private fun json(value: JsonObject) =
            Response().setResponseCode(200).addHeader("Content-Type", "application/json").setBody(value.toString())

        private fun unauthorized(message: String, name: String) = Response().setResponseCode(401)
            .addHeader("Content-Type", "application/json")
            .setBody(JsonObject().apply {
                addProperty("error", "Unauthorized"); addProperty("message", message)
                addProperty("statusCode", 401); addProperty("status", false); addProperty("name", name)
            }.toString())
    }
}
