/*
 * Keeps EPG listings per stream id in memory and fetches them through the API on a miss, so that
 * concurrent loads of one stream share a single request. load first asks peek for a fresh entry.
 * On a miss it registers a CompletableDeferred in inflight, so later callers await that result. It
 * then fetches on IO, trying the short EPG first and falling back to the full table trimmed to
 * current programmes, and stores the result through put. decodeText separately turns possibly
 * Base64-encoded EPG text into readable strings.
 */
package com.renbelio.ottpro.data

import android.util.Base64
import com.renbelio.ottpro.data.model.EpgListing
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/** Shared EPG memory cache keyed by stream id. */
object SlcEpgCache {
    private const val FRESH_MS = 5 * 60_000L
    /**
     * An empty result expires after 25 seconds instead of five minutes, so a stream without a
     * guide is asked again sooner.
     */
    private const val EMPTY_MS = 25_000L
    private const val MAX_ENTRIES = 64

    private data class Entry(val listings: List<EpgListing>, val at: Long)

    private val memory = ConcurrentHashMap<Int, Entry>()
    private val inflight = ConcurrentHashMap<Int, CompletableDeferred<List<EpgListing>>>()

    fun peek(streamId: Int): List<EpgListing>? {
        val entry = memory[streamId] ?: return null
        val ttl = if (entry.listings.isEmpty()) EMPTY_MS else FRESH_MS
        return entry.listings.takeIf { System.currentTimeMillis() - entry.at <= ttl }
    }

    suspend fun load(
        api: XtreamServiceTonnySlc,
        username: String,
        password: String,
        streamId: Int,
    ): List<EpgListing> {
        peek(streamId)?.let { return it }
        val gate = CompletableDeferred<List<EpgListing>>()
        // putIfAbsent makes exactly one caller the owner of the fetch; every other caller awaits
        // its gate and gets the same list or exception.
        val existing = inflight.putIfAbsent(streamId, gate)
        if (existing != null) {
            return existing.await()
        }
        return try {
            // NonCancellable lets the owner finish and complete the gate even if its own caller is
            // cancelled, so waiting callers are not left suspended.
            val listings = withContext(NonCancellable + Dispatchers.IO) {
                val short = runCatching {
                    api.getShortEpg(username, password, streamId, 12).body()?.listings
                }.getOrNull().orEmpty()
                short.ifEmpty {
                    val full = runCatching {
                        api.getSimpleEpgTable(username, password, streamId).body()?.listings
                    }.getOrNull().orEmpty()
                    // Skip programmes that ended more than two minutes ago.
                    val now = System.currentTimeMillis() / 1000
                    // A stop time of zero or less counts as never ending. With now at 1000, a stop
                    // at 870 is skipped and one at 890 is kept; if nothing matches, idx is -1 and
                    // the list starts at its beginning.
                    val idx = full.indexOfFirst { (it.stopSec().takeIf { s -> s > 0 } ?: Long.MAX_VALUE) >= now - 120 }
                    full.drop(idx.takeIf { it >= 0 } ?: 0).take(12)
                }.take(12)
            }
            put(streamId, listings)
            gate.complete(listings)
            listings
        } catch (e: Throwable) {
            gate.completeExceptionally(e)
            throw e
        } finally {
            // The two-argument remove clears only this caller's gate, never one that another load
            // has since registered.
            inflight.remove(streamId, gate)
        }
    }

    fun decodeText(raw: String?): String {
        val value = raw.orEmpty().trim()
        if (value.isBlank() || value.equals("null", ignoreCase = true)) return ""
        val cleaned = value.replace("\\s+".toRegex(), "")
        // Text that cannot be Base64 is returned trimmed but otherwise unchanged.
        if (cleaned.length < 4 || cleaned.length % 4 != 0 || !BASE64.matches(cleaned)) return value
        return runCatching { String(Base64.decode(cleaned, Base64.DEFAULT), Charsets.UTF_8).trim() }
            .getOrNull()
            ?.takeIf { it.isNotBlank() && looksLikeText(it) }
            ?: value
    }

    private val BASE64 = Regex("^[A-Za-z0-9+/]+={0,2}$")

    // Bytes that are not UTF-8 decode to U+FFFD: such a result was plain text, not Base64.
    private fun looksLikeText(value: String): Boolean =
        value.count { it.code < 9 || it.code in 14..31 || it == '\uFFFD' } == 0 &&
            value.any { it.isLetter() || it.isDigit() || it.isWhitespace() }

    private fun put(streamId: Int, listings: List<EpgListing>) {
        memory[streamId] = Entry(listings, System.currentTimeMillis())
        if (memory.size > MAX_ENTRIES) {
            // Removes the surplus keys in the map's iteration order, which for a ConcurrentHashMap
            // is not tied to when entries were added.
            memory.keys.take(memory.size - MAX_ENTRIES).forEach(memory::remove)
        }
    }
}
