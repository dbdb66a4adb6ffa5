/*
 * Koin module: one LiveRepository per app, with its base URL read once from the "api_base_url"
 * preference or else the string resource, and a LiveViewModel built with that repository.
 */
package live

import android.content.Context
import com.garreno.app.R
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val liveModule = module {
    single {
        val context = androidContext()
        LiveRepository(
            context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("api_base_url", null)
                ?: context.getString(R.string.api_base_url)
        )
    }
    viewModel { LiveViewModel(androidApplication(), get()) }
}
