/*
 * Hosts the app's screens and checks for Play in-app updates. On creation it registers an
 * install-state listener first, then asks for update info and starts a flexible update flow if one
 * is available. When the download completes, an indefinite snackbar offers a restart through a
 * click listener with code 18. It also has helpers that bring the system bars back and report
 * picture-in-picture support.
 */
package com.garreno.app.ui

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.MultiActionClickListener
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class MainActivity : AppCompatActivity() {
    /** Play's in-app updates: a flexible update downloads in the background, then asks for a restart. */
    lateinit var appUpdateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The manager is created only when not already set, so a manager assigned before onCreate
        // is kept.
        if (!::appUpdateManager.isInitialized) appUpdateManager = AppUpdateManagerFactory.create(this)
        // Registered before the update flow starts, so the DOWNLOADED state is seen even if the
        // download finishes quickly.
        appUpdateManager.registerListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // LENGTH_INDEFINITE keeps the snackbar up until the user acts on it or it is
                // dismissed.
                Snackbar.make(findViewById(R.id.nav_host_fragment), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.restart, MultiActionClickListener(this, 18))
                    .show()
            }
        }
        // appUpdateInfo is an asynchronous Play task, so this check runs later, only if the task
        // succeeds.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Request code 1 identifies this flow's result when it comes back to the activity.
                appUpdateManager.startUpdateFlowForResult(info, this, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 1)
            }
        }
    }

    fun showSystemBars() {
        // Passing true makes content lay out inside the system bars again, undoing an edge-to-edge
        // layout.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    fun isPipSupported(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}
