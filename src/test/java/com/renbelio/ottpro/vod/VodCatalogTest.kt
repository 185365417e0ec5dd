/*
 * Robolectric tests that drive VodCatalogActivity against a StandIn server, which VodKit.start
 * signs in and whose cache it fills. Each test opens a catalog through open, which waits until the
 * progress bar is GONE, so every assertion reads the rail, grid and filter chips after loading
 * ends. Request counts from StandIn.hits show whether a view came from the server or from the
 * cache. Clicks go through pick, which idles the main looper, and the intent that a click started
 * is read with next. The server is kept in s so that stop can shut it down after each test.
 */
package com.renbelio.ottpro.vod

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.renbelio.ottpro.R
import com.renbelio.ottpro.StandIn
import com.renbelio.ottpro.notice
import com.renbelio.ottpro.ui.vod.VodCatalogActivity
import com.renbelio.ottpro.ui.vod.VodDetailActivity
import com.renbelio.ottpro.vod.VodKit.assertRows
import com.renbelio.ottpro.vod.VodKit.extras
import com.renbelio.ottpro.vod.VodKit.hits
import com.renbelio.ottpro.vod.VodKit.label
import com.renbelio.ottpro.vod.VodKit.list
import com.renbelio.ottpro.vod.VodKit.next
import com.renbelio.ottpro.vod.VodKit.pick
import com.renbelio.ottpro.vod.VodKit.rows
import com.renbelio.ottpro.vod.VodKit.target
import com.renbelio.ottpro.vod.VodKit.text
import com.renbelio.ottpro.vod.VodKit.texts
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Catalog (GUIDE job 10) against the stand-in: kinds, categories, filters, search, launch keys, PIN. */
@RunWith(RobolectricTestRunner::class)
class VodCatalogTest {
    /**
     * Set by each test from VodKit.start; the safe call in stop covers a test that failed before
     * assigning it.
     */
    private var s: StandIn? = null

    @After fun stop() { s?.stop() }

    /**
     * Builds the launch intent and returns the activity only after StandIn.settle sees pb_catalog
     * GONE, so the grid and rail hold loaded rows.
     */
    private fun open(kind: String, vararg keys: String, title: String? = null): VodCatalogActivity {
        val intent = Intent().putExtra("extra_kind", kind)
        // The vararg keys go in as a String array; the title extra is sent only together with
        // keys, and it may be null.
        if (keys.isNotEmpty()) intent.putExtra("extra_category_keys", keys).putExtra("extra_catalog_title", title)
        val a = VodKit.launch(VodCatalogActivity::class.java, intent).get()
        StandIn.settle { a.findViewById<View>(R.id.pb_catalog).visibility == View.GONE }
        return a
    }

    /**
     * Grid and rail helpers read the text views of every row, since VodKit's rows lays the list
     * out 20,000 px square.
     */
    private fun VodCatalogActivity.grid() = list(R.id.rv_catalog_grid).texts(R.id.tv_title)
    private fun VodCatalogActivity.rail() = list(R.id.rv_catalog_cats).texts(R.id.tv_cat_name)
    /**
     * Returns a list rather than one label, so a test can prove that exactly one rail row is
     * selected.
     */
    private fun VodCatalogActivity.selectedCategory() =
        list(R.id.rv_catalog_cats).rows().filter { it.isSelected }.map { it.label(R.id.tv_cat_name) }
    /**
     * Sends a full down/up BACK pair, then idles so that posted work runs before the next
     * assertion.
     */
    private fun VodCatalogActivity.back() {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        VodKit.idle()
    }
    /**
     * Filter chip rows are TextViews themselves, so VodKit.CHIP (View.NO_ID) makes label read the
     * row directly.
     */
    private fun VodCatalogActivity.chip(listId: Int, text: String) = pick(listId, VodKit.CHIP, text)

    @Test
    fun kindsListTheServersCategoriesAndAPosterOpensItsDetail() {
        // With catalogs false, the cache holds only the categories, so opening "vod" must fetch
        // the full movie list.
        s = VodKit.start(catalogs = false)
        val server = s!!
        val a = open("vod")
        assertEquals("Filmes", a.text(R.id.tv_catalog_title))
        assertRows(listOf("todos", "Cinema", "Lançamentos 2026", "Ação", "Comédia", "Netflix", "Infantil | Animação", "Terror", "Nacionais", "Adultos"), a.rail())
        // The whole list came from the server, newest first.
        assertEquals(1, server.hits(0, "action=get_vod_streams").count { "category_id" !in it })
        val all = a.grid()
        assertEquals(24, all.size)
        assertRows(listOf("Superman (2025)", "Avatar: Fogo e Cinzas (2025)", "Zootopia 2 (2025)"), all.take(3))
        // A category from the rail comes from the cache the full load filled.
        val before = server.server.requests.size
        a.pick(R.id.rv_catalog_cats, R.id.tv_cat_name, "Ação")
        assertRows(listOf("Missão: Impossível - O Acerto Final (2025)", "Deadpool & Wolverine (2024)", "Tropa de Elite (2007)"), a.grid())
        assertEquals(listOf("Ação"), a.selectedCategory())
        assertTrue(server.hits(before, "player_api.php").isEmpty())

        a.pick(R.id.rv_catalog_grid, R.id.tv_title, "Deadpool & Wolverine (2024)")
        // The intent that the poster click started, read from the shadow activity's
        // started-activity queue.
        val detail = a.next()
        assertEquals(VodDetailActivity::class.java.name, detail.target())
        // The image extra is built from the server's base URL, and the id is an Int while
        // category, rating and year are strings.
        assertEquals(
            mapOf("extra_id" to 2202, "extra_kind" to "vod", "extra_title" to "Deadpool & Wolverine (2024)",
                "extra_image" to server.server.baseUrl + "images/vod/2202.png", "extra_category_id" to "22",
                "extra_rating" to "7.6", "extra_year" to "2024", "extra_ext" to "mp4"),
            detail.extras(),
        )

        val series = open("series")
        assertEquals("Séries", series.text(R.id.tv_catalog_title))
        assertRows(listOf("todos", "Novelas", "Netflix", "HBO Max", "Disney+", "Animes", "Doramas"), series.rail())
        assertEquals(16, series.grid().size)

        // "novelas" is its own catalog kind with a single category, but its titles open as series,
        // e.g. id 3001.
        val novelas = open("novelas")
        assertEquals("Novelas", novelas.text(R.id.tv_catalog_title))
        assertRows(listOf("todos", "Novelas"), novelas.rail())
        assertRows(listOf("Vale Tudo (2025)", "Mania de Você (2024)", "Avenida Brasil (2012)"), novelas.grid())
        novelas.pick(R.id.rv_catalog_grid, R.id.tv_title, "Avenida Brasil (2012)")
        assertEquals("series" to 3001, novelas.next().extras().let { it["extra_kind"] to it["extra_id"] })
    }

    @Test
    fun chipsAndSearchFilterAndOrderTheGridAndBackClosesTheSearchFirst() {
        // Default start prefetches the full lists, so the filters work on cached data.
        s = VodKit.start()
        val a = open("vod")
        assertRows(listOf("todos", "2025", "2024", "2023", "2021", "2019", "2007", "2002", "1998", "outros"), a.list(R.id.rv_filter_year).texts(VodKit.CHIP))

        a.chip(R.id.rv_filter_country, "Brazil")
        val brazil = listOf("Ainda Estou Aqui (2024)", "O Auto da Compadecida 2 (2024)", "Minha Mãe é uma Peça 3 (2019)",
            "Tropa de Elite (2007)", "Cidade de Deus (2002)", "Central do Brasil (1998)", "Carcereiros: O Filme (2019)")
        assertRows(brazil, a.grid())
        // Chips combine: the Brazil country filter plus year 2024 leaves the first two Brazil
        // titles.
        a.chip(R.id.rv_filter_year, "2024")
        assertRows(brazil.take(2), a.grid())
        a.chip(R.id.rv_filter_year, "todos")
        a.chip(R.id.rv_filter_sort, "Maior pontuação")
        assertRows(listOf("Cidade de Deus (2002)", "Ainda Estou Aqui (2024)", "Tropa de Elite (2007)", "Central do Brasil (1998)",
            "Minha Mãe é uma Peça 3 (2019)", "O Auto da Compadecida 2 (2024)", "Carcereiros: O Filme (2019)"), a.grid())

        // A genre chip names a category: it selects that category in the rail.
        a.chip(R.id.rv_filter_country, "todos")
        // Picking a genre chip also moves the rail selection to the category of that name.
        a.chip(R.id.rv_filter_genre, "Comédia")
        assertEquals(listOf("Comédia"), a.selectedCategory())
        assertRows(listOf("Minha Mãe é uma Peça 3 (2019)", "O Auto da Compadecida 2 (2024)"), a.grid())

        a.findViewById<View>(R.id.btn_catalog_search).performClick()
        val box = a.findViewById<EditText>(R.id.et_catalog_search)
        assertEquals(View.VISIBLE, box.visibility)
        // "MÃE" matches "Mãe", so the search ignores case; it searches within the Comédia
        // selection.
        box.setText("MÃE")
        assertRows(listOf("Minha Mãe é uma Peça 3 (2019)"), a.grid())
        // The first BACK only hides and clears the search box; the grid returns to the two Comédia
        // titles.
        a.back()
        assertEquals(View.GONE, box.visibility)
        assertEquals("", box.text.toString())
        assertEquals(2, a.grid().size)
        assertFalse(a.isFinishing)
        // With the search closed, BACK finishes the activity.
        a.back()
        assertTrue(a.isFinishing)

        // "outros": titles whose year is not among the year chips.
        val series = open("series")
        // The series year chips differ from the movie ones, so the chips are built from the loaded
        // titles.
        assertRows(listOf("todos", "2025", "2024", "2023", "2022", "2021", "2019", "2016", "2012", "outros"), series.list(R.id.rv_filter_year).texts(VodKit.CHIP))
        // "outros" keeps titles whose year has no chip here, e.g. 1999 and 2007.
        series.chip(R.id.rv_filter_year, "outros")
        assertRows(listOf("One Piece (1999)", "Naruto Shippuden (2007)"), series.grid())
    }

    @Test
    fun launchKeysPreselectACategoryOrFilterTheListOrCloseWhenNothingIsFound() {
        // No catalog prefetch, so a launch key that matches a category must trigger a per-category
        // request.
        s = VodKit.start(catalogs = false)
        val server = s!!
        // The key "netflix" selects the rail row "Netflix", so the match ignores case.
        val netflix = open("vod", "netflix", title = "NETFLIX")
        assertEquals("NETFLIX", netflix.text(R.id.tv_catalog_title))
        assertEquals(listOf("Netflix"), netflix.selectedCategory())
        // One get_vod_streams request carries category_id=24, the id of that category on this
        // server.
        assertEquals(1, server.hits(0, "action=get_vod_streams", "category_id=24").size)
        // Both sides are sorted, so only the set of titles is checked, not their order.
        assertRows(listOf("Resgate 2 (2023)", "Rebel Ridge (2024)", "Alerta Vermelho (2021)").sorted(), netflix.grid().sorted())

        // No category matches: the full list is filtered by title, genre and category name.
        val fantasy = open("vod", "Fantasia", title = "Fantasia")
        assertEquals(listOf("todos"), fantasy.selectedCategory())
        assertRows(listOf("Wicked (2024)"), fantasy.grid())
        // A non-empty result shows no notice.
        assertEquals(null, fantasy.notice())

        // A key that matches nothing leaves the grid empty and shows the notice below.
        val none = open("series", "nada disso", title = "Nada")
        assertEquals(0, none.grid().size)
        assertEquals("Conteúdo não encontrado", none.notice())
        // Advancing the clock 4.9 s leaves the activity open; another 0.2 s finishes it, so it
        // closes between those points.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900))
        assertFalse(none.isFinishing)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(none.isFinishing)
    }

    @Test
    fun anAdultCategoryOpensOnlyAfterTheParentalPin() {
        // VodKit.start resets SessionPrefs.parentalUnlocked, so each test begins locked.
        s = VodKit.start()
        val a = open("vod")
        // The genre chip of the same name asks for the PIN too; cancelled, category and grid stay.
        a.chip(R.id.rv_filter_genre, "Adultos")
        // The Adultos genre chip opens the PIN dialog before changing anything.
        assertTrue(VodKit.pinShowing())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pin_cancel).performClick()
        // After cancel, the selection and the 24-title grid are unchanged.
        assertEquals(listOf("todos"), a.selectedCategory())
        assertEquals(24, a.grid().size)
        a.pick(R.id.rv_catalog_cats, R.id.tv_cat_name, "Adultos")
        assertTrue(VodKit.pinShowing())
        // While the dialog is open, the rail selection has not moved yet.
        assertEquals(listOf("todos"), a.selectedCategory())
        assertEquals(24, a.grid().size)
        // A wrong PIN returns "PIN incorreto" and keeps the dialog open with the grid untouched.
        assertEquals("PIN incorreto", VodKit.enterPin("1234"))
        assertTrue(VodKit.pinShowing())
        assertEquals(24, a.grid().size)
        // The PIN 9999 closes the dialog, selects Adultos and shows its single title.
        VodKit.enterPin("9999")
        assertFalse(VodKit.pinShowing())
        assertEquals(listOf("Adultos"), a.selectedCategory())
        assertRows(listOf("Paixão Proibida [XXX] (2023)"), a.grid())
    }
}
