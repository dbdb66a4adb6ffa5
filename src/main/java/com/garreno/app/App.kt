package com.garreno.app

import android.app.Application
import com.garreno.app.base.baseModule
import live.liveModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        stopKoin() // Robolectric makes a new Application per test in the same class loader
        startKoin {
            androidContext(this@App)
            modules(baseModule, liveModule)
        }
    }
}
