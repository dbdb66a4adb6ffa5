package app.di

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.alvebex.clips.viewmodel.ClipsViewModel
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class KoinModuleFactoryTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun appGivesNewViewModelsOnOneRepository() {
        val koin = GlobalContext.get() // started by App
        val first = koin.get<ClipsViewModel>()
        val second = koin.get<ClipsViewModel>()
        assertNotSame(first, second)
        assertSame(first.repository, second.repository)
    }

    @Test
    fun otherKindSetsContentDescription() {
        compose.setContent { Box(Modifier.semantics { KoinModuleFactory(2)(this) }) }
        compose.onNodeWithContentDescription("Localized Description").assertExists()
    }
}
