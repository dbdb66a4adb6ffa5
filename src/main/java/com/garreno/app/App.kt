/*
 * Application entry point: on each creation it stops any running Koin container and then starts a
 * fresh one with the Android context and four modules.
 */
package com.garreno.app

import android.app.Application
import app.di.KoinModuleFactory
import com.garreno.app.base.baseModule
import live.liveModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        stopKoin() // Robolectric makes a new Application per test in the same class loader
        startKoin {
            androidContext(this@App)
            // The first two modules are built by applying KoinModuleFactory, with indexes 0 and 1,
            // to each module's definition scope.
            modules(module { KoinModuleFactory(0)(this) }, module { KoinModuleFactory(1)(this) }, baseModule, liveModule)
        }
    }
}
