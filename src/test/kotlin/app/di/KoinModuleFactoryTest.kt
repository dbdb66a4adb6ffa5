/*
 * Checks the running dependency graph: two ClipsViewModel lookups give distinct instances that
 * share one repository, and KoinModuleFactory(2), invoked on a semantics configuration, sets its
 * content description.
 */
package app.di

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties.ContentDescription
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.alvebex.clips.viewmodel.ClipsViewModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class KoinModuleFactoryTest {
    @Test
    fun viewModelsShareTheRepository() {
        val (a, b) = List(2) { GlobalContext.get().get<ClipsViewModel>() } // Koin started by App
        assertTrue(a !== b && a.repository === b.repository)
    }

    @Test
    fun contentDescription() {
        val semantics = SemanticsConfiguration()
        KoinModuleFactory(2)(semantics)
        // ContentDescription holds a list, so one description reads as a one-element list.
        assertEquals(listOf("Localized Description"), semantics[ContentDescription])
    }
}
