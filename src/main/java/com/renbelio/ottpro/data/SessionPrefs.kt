/*
 * Keeps one user's login session, panel-supplied branding, server list, feature flags, favorites
 * and watch history in a single private SharedPreferences file. Each property reads and writes
 * straight through to that file, and writes go out asynchronously with apply(), so separate
 * instances share the same values without an in-memory copy. applyPanel copies a bootstrap payload
 * into the branding, DNS and feature properties, then hands the resulting server URL to the app
 * config. Favorites sit in one string set of "type:id" keys; history is a JSON array kept newest
 * first and capped in length.
 */
package com.renbelio.ottpro.data

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class SessionPrefs(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    var serverUrl: String get() = prefs.getString(KEY_URL, "") ?: ""; set(v) = prefs.edit().putString(KEY_URL, v).apply()
    var username: String get() = prefs.getString(KEY_USER, "") ?: ""; set(v) = prefs.edit().putString(KEY_USER, v).apply()
    var password: String get() = prefs.getString(KEY_PASS, "") ?: ""; set(v) = prefs.edit().putString(KEY_PASS, v).apply()
    var expDate: String get() = prefs.getString(KEY_EXP, "") ?: ""; set(v) = prefs.edit().putString(KEY_EXP, v).apply()
    var isLoggedIn: Boolean get() = prefs.getBoolean(KEY_LOGGED, false); set(v) = prefs.edit().putBoolean(KEY_LOGGED, v).apply()

    /**
     * The stored value and the default both pass through BrandingSlc.displayName on read, and the
     * value is passed through it again on write.
     */
    var brandName: String get() = BrandingSlc.displayName(prefs.getString(KEY_BRAND, "MXQ NOW PLAYER")); set(v) = prefs.edit().putString(KEY_BRAND, BrandingSlc.displayName(v)).apply()
    var logoUrl: String get() = prefs.getString(KEY_LOGO, "") ?: ""; set(v) = prefs.edit().putString(KEY_LOGO, v).apply()
    var wallpaperUrl: String get() = prefs.getString(KEY_WALL, "") ?: ""; set(v) = prefs.edit().putString(KEY_WALL, v).apply()
    var useLogoInHeader: Boolean get() = prefs.getBoolean(KEY_USE_LOGO, false); set(v) = prefs.edit().putBoolean(KEY_USE_LOGO, v).apply()

    var dnsList: List<String>
        get() {
            val raw = prefs.getString(KEY_DNS, "") ?: ""
            // Entries are newline-separated, and blank lines or anything not starting with "http"
            // are dropped on read, so such entries can be set but never come back.
            return raw.split("\n").map { it.trim() }.filter { it.startsWith("http") }
        }
        set(v) = prefs.edit().putString(KEY_DNS, v.joinToString("\n")).apply()

    var features: Map<String, Boolean>
        get() {
            val raw = prefs.getString(KEY_FEATURES, "{}") ?: "{}"
            // Malformed stored JSON gives an empty map instead of throwing, and a key whose value
            // is not a boolean reads as true.
            return runCatching {
                val obj = JSONObject(raw)
                obj.keys().asSequence().associateWith { obj.optBoolean(it, true) }
            }.getOrDefault(emptyMap())
        }
        set(v) {
            val obj = JSONObject()
            v.forEach { (k, on) -> obj.put(k, on) }
            prefs.edit().putString(KEY_FEATURES, obj.toString()).apply()
        }

    fun applyPanel(panel: PanelBootstrapTonnySlc) {
        brandName = panel.brand
        logoUrl = panel.logo
        wallpaperUrl = panel.wallpaper
        useLogoInHeader = panel.useLogo
        // An empty panel DNS list keeps the stored list, and serverUrl is seeded from the panel's
        // first entry only when none was set, so a chosen server survives a later bootstrap.
        if (panel.dns.isNotEmpty()) dnsList = panel.dns
        if (serverUrl.isBlank() && panel.dns.isNotEmpty()) serverUrl = panel.dns.first()
        features = panel.features
        // Runs last so the active DNS reflects serverUrl after the seeding step above.
        AppConfigRenbeLio.setActiveDns(serverUrl)
    }

    /**
     * Wipes every persisted key, including favorites, history, PIN and device-type choice, but not
     * the companion's parentalUnlocked flag, which exists only in memory.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    fun formattedExpDate(): String {
        val raw = expDate.trim()
        if (raw.isBlank()) return ""
        val ts = raw.toLongOrNull()
        // Non-numeric or non-positive values are returned as the trimmed raw text.
        if (ts != null && ts > 0) {
            // Values below this threshold are seconds since epoch, not milliseconds.
            val millis = if (ts < 10_000_000_000L) ts * 1000 else ts
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            return sdf.format(Date(millis))
        }
        return raw
    }

    val isExpired: Boolean get() {
        val raw = expDate.trim()
        // A blank, non-numeric or non-positive expiry is treated as not expired.
        if (raw.isBlank()) return false
        val ts = raw.toLongOrNull() ?: return false
        // Same seconds-or-milliseconds rule as formattedExpDate: 1700000000 is below
        // 10_000_000_000 and becomes 1700000000000 ms, while a 13-digit value is used unchanged.
        val millis = if (ts < 10_000_000_000L) ts * 1000 else ts
        if (ts <= 0) return false
        return System.currentTimeMillis() > millis
    }

    fun isFavorite(type: String, id: Int): Boolean {
        val set = prefs.getStringSet(KEY_FAVS, emptySet()) ?: emptySet()
        return set.contains("$type:$id")
    }

    /**
     * Returns true when the key was added and false when it was removed.
     */
    fun toggleFavorite(type: String, id: Int): Boolean {
        val key = "$type:$id"
        // Copied into a new mutable set so the set returned by getStringSet is not changed in
        // place.
        val set = (prefs.getStringSet(KEY_FAVS, emptySet()) ?: emptySet()).toMutableSet()
        val added = if (set.contains(key)) {
            set.remove(key)
            false
        } else {
            set.add(key)
            true
        }
        prefs.edit().putStringSet(KEY_FAVS, set.toHashSet()).apply()
        return added
    }

    fun favoriteIds(type: String): Set<Int> {
        return (prefs.getStringSet(KEY_FAVS, emptySet()) ?: emptySet())
            .mapNotNull { key ->
                val parts = key.split(":")
                // Keys that do not split into exactly two parts, or whose id is not numeric, are
                // skipped.
                if (parts.size == 2 && parts[0] == type) parts[1].toIntOrNull() else null
            }
            .toSet()
    }

    fun allFavoriteKeys(): Set<String> = prefs.getStringSet(KEY_FAVS, emptySet()) ?: emptySet()

    var parentalPin: String get() = prefs.getString(KEY_PIN, "9999") ?: "9999"; set(v) = prefs.edit().putString(KEY_PIN, v).apply()
    var isTvMode: Boolean get() = prefs.getBoolean(KEY_TV_MODE, true); set(v) = prefs.edit().putBoolean(KEY_TV_MODE, v).apply()
    var deviceTypeSelected: Boolean get() = prefs.getBoolean(KEY_DEVICE_SELECTED, false); set(v) = prefs.edit().putBoolean(KEY_DEVICE_SELECTED, v).apply()

    companion object {
        private const val PREFS = "ottpro_session"
        private const val KEY_PIN = "parental_pin"
        // Shared by all instances and lost when the process ends.
        var parentalUnlocked = false
        const val TYPE_LIVE = "live"
        const val TYPE_VOD = ""
        const val TYPE_SERIES = "series"
        private const val KEY_TV_MODE = "is_tv_mode"
        private const val KEY_DEVICE_SELECTED = "device_type_selected"
        private const val KEY_URL = "server_url"
        private const val KEY_USER = "username"
        private const val KEY_PASS = "password"
        private const val KEY_EXP = "exp_date"
        private const val KEY_LOGGED = "logged_in"
        private const val KEY_BRAND = "brand"
        private const val KEY_LOGO = "logo"
        private const val KEY_WALL = "wall"
        private const val KEY_USE_LOGO = "use_logo_header"
        private const val KEY_DNS = "dns_list"
        private const val KEY_FEATURES = "ui_features"
        private const val KEY_FAVS = "favorites"
        private const val KEY_HISTORY = "watch_history"
        private const val MAX_HISTORY = 80

        fun isAdult(name: String?): Boolean {
            if (name == null) return false
            // Matching is by substring on the folded name, so any name that contains one of these
            // fragments anywhere counts as adult.
            val lower = RenbeLioCache.foldName(name)
            return lower.contains("adult") || lower.contains("xxx") ||
                lower.contains("porn") || lower.contains("adulto") || lower.contains("sexy") ||
                lower.contains("erot") || lower.contains("hot") ||
                lower.contains("for adult") || lower.contains("18+")
        }
    }

    fun addWatchHistory(type: String, id: Int, title: String, imageUrl: String? = null, categoryId: String? = null, categoryName: String? = null) {
        // Ignores non-positive ids, blank titles, and entries whose title or category name passes
        // isAdult.
        if (id <= 0 || title.isBlank()) return
        if (isAdult(categoryName) || isAdult(title)) return
        val list = watchHistory().toMutableList()
        // Removing an existing entry for the same type and id before inserting at index 0 moves a
        // rewatched item to the front instead of duplicating it. The list is then trimmed from the
        // end down to MAX_HISTORY (80).
        list.removeAll { it.type == type && it.id == id }
        list.add(0, WatchEntry(type, id, title, imageUrl, categoryId, System.currentTimeMillis()))
        while (list.size > MAX_HISTORY) list.removeAt(list.lastIndex)
        saveWatchHistory(list)
    }

    fun watchHistory(): List<WatchEntry> {
        val raw = prefs.getString(KEY_HISTORY, "[]") ?: "[]"
        return runCatching {
            val arr = JSONArray(raw)
            (0 until arr.length()).mapNotNull { i ->
                val obj = arr.optJSONObject(i) ?: return@mapNotNull null
                // The id is read under the same key saveWatchHistory writes it with. Entries
                // missing an id, type or title, or with an adult title, are dropped, and any parse
                // failure yields an empty list.
                val id = obj.optInt("", 0)
                val type = obj.optString("type")
                val title = obj.optString("title")
                if (id <= 0 || type.isBlank() || title.isBlank()) return@mapNotNull null
                if (isAdult(title)) return@mapNotNull null
                WatchEntry(
                    type = type,
                    id = id,
                    title = title,
                    imageUrl = obj.optString("image").ifBlank { null },
                    categoryId = obj.optString("categoryId").ifBlank { null },
                    watchedAt = obj.optLong("watchedAt", 0L),
                )
            }
        }.getOrDefault(emptyList())
    }

    /**
     * categoryName is not stored, so reloaded entries can only be filtered by title.
     */
    private fun saveWatchHistory(list: List<WatchEntry>) {
        val arr = JSONArray()
        list.forEach { e ->
            arr.put(
                JSONObject()
                    .put("type", e.type)
                    .put("", e.id)
                    .put("title", e.title)
                    .put("image", e.imageUrl ?: "")
                    .put("categoryId", e.categoryId ?: "")
                    .put("watchedAt", e.watchedAt),
            )
        }
        // apply() writes to disk in the background, but later reads through prefs already see the
        // new array.
        prefs.edit().putString(KEY_HISTORY, arr.toString()).apply()
    }
}
