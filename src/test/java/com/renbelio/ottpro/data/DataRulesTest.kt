/*
 * Checks data-layer rules that need no server and no Android: image URL building, lenient JSON
 * numbers and timestamps, live-channel mapping, years and seasons, adult names, and art and banner
 * picking. asImageUrl reads the shared AppConfigRenbeLio.activeDns, so tests set it where they
 * need a host. The @After hook empties it again so no other test inherits a host.
 */
package com.renbelio.ottpro.data

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.renbelio.ottpro.data.model.EpgListing
import com.renbelio.ottpro.data.model.LiveChannel
import com.renbelio.ottpro.data.model.LiveStream
import com.renbelio.ottpro.data.model.SeriesInfoResponse
import com.renbelio.ottpro.data.model.asImageUrl
import com.renbelio.ottpro.data.model.bannerFromJson
import com.renbelio.ottpro.data.model.extractArtFromJson
import com.renbelio.ottpro.data.model.isLandscapeBanner
import com.renbelio.ottpro.data.model.jsonLong
import com.renbelio.ottpro.data.model.jsonNumber
import com.renbelio.ottpro.data.model.jsonToImageUrl
import com.renbelio.ottpro.data.model.seasons
import com.renbelio.ottpro.data.model.toLiveChannel
import com.renbelio.ottpro.data.model.yearFromText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules the data layer's jobs rest on (no server, no Android). */
class DataRulesTest {
    @After
    fun resetDns() {
        AppConfigRenbeLio.activeDns = ""
    }

    @Test
    fun imageUrlsJoinTheDns() {
        AppConfigRenbeLio.activeDns = "http://h:8080/"
        // A relative path is joined to the DNS host with the leading space and slash removed and
        // inner spaces percent-encoded. A "//" path gets http, and an absolute URL is kept. "null"
        // and blank input give null.
        assertEquals("http://h:8080/images/a%20b.png", asImageUrl(" /images/a b.png"))
        assertEquals("http://h:8080/images/x.png", asImageUrl("images/x.png"))
        assertEquals("http://cdn.x/p.jpg", asImageUrl("//cdn.x/p.jpg"))
        assertEquals("https://x/p.jpg", asImageUrl("https://x/p.jpg"))
        assertNull(asImageUrl("null"))
        assertNull(asImageUrl(" "))
        // Null array elements are skipped, and the "src" field of the next object is used.
        assertEquals("http://h:8080/o.png", jsonToImageUrl(JsonParser.parseString("""[null, {"src": "/o.png"}]""")))
        AppConfigRenbeLio.activeDns = ""
        // With no DNS set, a relative path gives null instead of a host-less URL.
        assertNull(asImageUrl("x.png"))
    }

    @Test
    fun jsonNumbersAndTimestamps() {
        // jsonNumber accepts numbers and padded numeric strings, maps true and "TRUE" to 1, and
        // gives 0 for text, arrays and null.
        assertEquals(listOf(3, 7, 1, 1, 0, 0, 0), listOf(JsonPrimitive(3), JsonPrimitive(" 7 "), JsonPrimitive(true),
            JsonPrimitive("TRUE"), JsonPrimitive("x"), JsonArray(), null).map { jsonNumber(it) })
        assertEquals(1735700399L, jsonLong(JsonPrimitive("1735700399")))
        assertEquals(0L, jsonLong(JsonPrimitive("abc")))
        // A millisecond timestamp is scaled to seconds: 1_700_000_000_000 becomes 1_700_000_000. A
        // negative value gives 0.
        assertEquals(1_700_000_000L, EpgListing(startTimestamp = JsonPrimitive(1_700_000_000_000L)).startSec())
        assertEquals(0L, EpgListing(stopTimestamp = JsonPrimitive("-5")).stopSec())
        // A duration of 3 marks the channel archived even though the flag is "0".
        val ch = LiveStream(streamId = 9, tvArchive = JsonPrimitive("0"), tvArchiveDuration = JsonPrimitive("3")).toLiveChannel()!!
        assertEquals(true to 3, ch.archive to ch.archiveDays)
        // A true flag with no duration gives 1 archive day, and num falls back to the stream id,
        // 9.
        assertEquals(1 to 9, LiveStream(streamId = 9, tvArchive = JsonPrimitive(true)).toLiveChannel()!!.let { it.archiveDays to it.num })
        // A stream without an id gives no channel.
        assertNull(LiveStream(name = "sem id").toLiveChannel())
        // Quality is read from name words: "UHD" gives 4K, then FHD and HD, while "HDTV" gives no
        // label.
        assertEquals(listOf("4K", "FHD", "HD", null), listOf("X UHD", "ESPN 4 FHD", "HBO hd", "HDTV").map {
            LiveChannel(1, 1, it, null, null).qualityLabel()
        })
    }

    @Test
    fun yearsAndSeasons() {
        // The first four-digit year found across the texts wins, with null skipped. "12019" has no
        // standalone year, so the result is null.
        assertEquals("2019", yearFromText(null, "Lançado em 2019-05-01", "Filme (1999)"))
        assertNull(yearFromText("12019", "Round 6"))
        val info = SeriesInfoResponse(episodes = JsonParser.parseString(
            """{"Temporada 3":[{"id":"9","episode_num":2},{"id":"8","episode_num":1}],"2":[{"id":"5","episode_num":1,"season":7}],"4":{}}""",
        ).asJsonObject)
        val seasons = info.seasons()
        assertEquals(listOf(2, 3), seasons.map { it.number })
        assertEquals(listOf(8, 9), seasons[1].episodes.map { it.streamId() })
        // An episode's own season field (7) wins over its key (2). Without the field, the key's
        // number (3) is used.
        assertEquals(listOf(7, 3), seasons.map { it.episodes[0].season })
    }

    @Test
    fun adultNames() {
        assertEquals(
            listOf(true, true, true, true, false, false),
            listOf("Adultos", "Venus XXX", "Filmes 18+", "ERÓTICOS", "Avenida Brasil", null).map { SessionPrefs.isAdult(it) },
        )
    }

    @Test
    fun artFromJsonAndBanners() {
        AppConfigRenbeLio.activeDns = "http://h/"
        val info = JsonParser.parseString(
            """{"info":{"name":"Duna","movie_image":"/p/duna.jpg","backdrop_path":["https://image.tmdb.org/t/p/w1280/b.jpg"],
               "cover_big":"https://image.tmdb.org/t/p/original/c.jpg"},"movie_data":{"stream_id":1}}""",
        )
        // The poster comes from movie_image joined to the DNS, and the banner from the
        // backdrop_path array.
        assertEquals("http://h/p/duna.jpg" to "https://image.tmdb.org/t/p/w1280/b.jpg", extractArtFromJson(info))
        val onlyWide = JsonParser.parseString("""{"cover":"http://x/original/c.jpg"}""")
        // With only a wide cover present, that one URL serves as both poster and banner.
        assertEquals("http://x/original/c.jpg" to "http://x/original/c.jpg", extractArtFromJson(onlyWide))
        assertEquals(null to null, extractArtFromJson(null))

        // Among the candidates, the "original" URL wins over a w500 URL and a relative path.
        assertEquals("http://x/original/o.jpg", bannerFromJson(JsonParser.parseString(
            """["/rel/b.jpg", "http://x/w500/a.jpg", "http://x/original/o.jpg"]""",
        )))
        // A JSON array held inside a string primitive is parsed and its URL used.
        assertEquals("http://x/backdrop/b.jpg", bannerFromJson(JsonPrimitive("""["http://x/backdrop/b.jpg"]""")))
        // With no JSON, the given fallback URL is returned.
        assertEquals("http://x/f.jpg", bannerFromJson(null, "http://x/f.jpg"))

        // A w1280 URL counts as landscape. A w500 URL does not, and neither does a URL equal to
        // the poster. A plain URL next to a null poster does count.
        assertTrue(isLandscapeBanner("https://image.tmdb.org/t/p/w1280/b.jpg", "p"))
        assertFalse(isLandscapeBanner("https://image.tmdb.org/t/p/w500/p.jpg", null))
        assertFalse(isLandscapeBanner("http://x/capa.jpg", "http://x/capa.jpg"))
        assertTrue(isLandscapeBanner("http://x/capa.jpg", null))
    }
}
