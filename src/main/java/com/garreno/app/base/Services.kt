package com.garreno.app.base

import android.content.Context
import android.util.Log
import com.garreno.persistence.model.User
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The logged-in user and the user's features, kept in the "session" preferences. */
class SessionManager(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
    fun getCurrentUser(): User? = prefs.getString("user", null)?.let { Gson().fromJson(it, User::class.java) }
    fun isChatEnabled(): Boolean = prefs.getBoolean("chat_enabled", true)
}

/** The app's configuration flags, kept in the "config" preferences. */
class AppConfig(context: Context) {
    private val prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    fun isShareEnabled(): Boolean = prefs.getBoolean("share_enabled", true)
}

/** Analytics events, written to the log under the tag "Analytics". */
class Analytics {
    fun logViewItem(itemId: String, contentType: String) {
        Log.i("Analytics", "view_item item_id=$itemId content_type=$contentType")
    }
}

val baseModule = module {
    single { SessionManager(androidContext()) }
    single { AppConfig(androidContext()) }
    single { Analytics() }
}
