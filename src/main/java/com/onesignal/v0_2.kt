/*
 * Packs several unrelated helpers into one class, whose behavior depends on the int a chosen at
 * construction and the untyped value b. The variants are a context-backed builder of
 * notification-open intents and pending intents, a holder of two active-time processors keyed by
 * class name, a notification-settings launcher, a persistable bundle writer, a condition check on
 * the current activity and a completion callback for broadcast work. Each method casts b to the
 * type it expects, so calling it on an instance built for another use throws ClassCastException.
 * Only i and toString branch on a; the other methods rely on the caller having built the right
 * variant.
 */
package com.onesignal

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.DeadSystemException
import android.os.PersistableBundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.legacy.content.WakefulBroadcastReceiver

import java.lang.ref.WeakReference

import com.onesignal.influence.domain.OSInfluence
import org.json.JSONObject

class v0_2 : H_2 {
    /**
     * Selects the variant: i treats 3 as an FCM receiver result and anything else as a wakeful
     * intent, and toString treats 5 as a JSON wrapper.
     */
    @JvmField
    val a: Int

    /**
     * Payload of the variant, of whatever type the chosen constructor stored; it stays null for
     * the (type, x) constructor.
     */
    @JvmField
    var b: Any? = null

    public constructor(type: Int, x: Boolean) {
        a = type
    }

    public constructor(obj: Any?, type: Int) {
        a = type
        b = obj
    }

    /**
     * Fixes a at 6; the intent builders a and b cast this context back out of b.
     */
    public constructor(b: Context) {
        a = 6
        this.b = b
    }

    /**
     * Keeps only the subscription state's userId in b, with a fixed at 8.
     */
    public constructor(
        subscriptionState: OSSubscriptionState,
        permissionState: OSPermissionState,
        emailState: OSEmailSubscriptionState,
        smsState: OSSMSSubscriptionState
    ) {
        a = 8
        b = subscriptionState.userId
    }

    public constructor(type: Int) {
        a = type
        // Type 5 wraps an empty JSONObject for toString, type 10 builds the processor map that c
        // and d read, and any other type takes X0_2.y.
        when (type) {
            5 -> b = JSONObject()
            10 -> {
                // Unsent active time processors, keyed by their class name
                val map = HashMap<String, m_2>()
                b = map
                val name = n_2::class.java.name
                val processor: m_2 = n_2()
                processor.a = 60L
                processor.b = "GT_UNSENT_ACTIVE_TIME"
                // Keys are class names, so c and d can find each processor through
                // ::class.java.name.
                map[name] = processor
                val attributedName = k_2::class.java.name
                val attributedProcessor: m_2 = k_2()
                attributedProcessor.a = 1L
                attributedProcessor.b = "OS_UNSENT_ATTRIBUTED_ACTIVE_TIME"
                map[attributedName] = attributedProcessor
            }
            else -> b = X0_2.y
        }
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; FLAG_UPDATE_CURRENT
     * replaces the extras of an existing intent with the same request code.
     */
    public fun a(requestCode: Int, oneSignalIntent: Intent): PendingIntent? {
        // A different requestCode gives a distinct PendingIntent, while reusing one swaps in this
        // intent's extras. b must be a Context.
        return PendingIntent.getActivity(
            b as Context, requestCode, oneSignalIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    public fun b(notificationId: Int): Intent {
        // The notification id travels as the androidNotificationId extra. SINGLE_TOP with
        // CLEAR_TOP reuses an existing target at the top of the task instead of stacking another.
        val intent = Intent(b as Context, NotificationOpenedReceiver::class.java)
            .putExtra("androidNotificationId", notificationId)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }

    @Suppress("UNCHECKED_CAST")
    public fun c(): m_2? {
        // Requires the type-10 map. Any other variant throws ClassCastException here.
        val map = b as HashMap<String, m_2>
        val attributedProcessor = map[k_2::class.java.name]
        // The !! throws if the attributed processor is missing. For example, one attributed
        // influence among several returns the attributed processor, while none, or an empty list,
        // falls back to the unattributed one.
        for (influence in attributedProcessor!!.d()) {
            if (influence.influenceType.isAttributed()) {
                return attributedProcessor
            }
        }
        return map[n_2::class.java.name]
    }

    @Suppress("UNCHECKED_CAST")
    public fun d(list: ArrayList<*>): m_2? {
        val map = b as HashMap<String, m_2>
        for (influence in list) {
            if ((influence as OSInfluence).influenceType.isAttributed()) {
                return map[k_2::class.java.name]
            }
        }
        return map[n_2::class.java.name]
    }

    public fun e() {
        // b must be an Activity, which also serves as the Context for reading the package and
        // starting the settings screen.
        val context: Context = b as Activity
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The package name goes out both as app_package and as android.provider.extra.APP_PACKAGE,
        // and app_uid is added only when the info lookup worked.
        intent.putExtra("app_package", context.packageName)
        // Caching in ApplicationInfoHelper's cachedInfo means the package manager is queried only
        // until one lookup succeeds.
        var applicationInfo: ApplicationInfo? = Q0_2.g
        if (applicationInfo == null) {
            val packageManager = context.packageManager
            applicationInfo = try {
                val info = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                Q0_2.g = info
                info
            } catch (e: RuntimeException) {
                // Only a dead system server is tolerated here
                if (e.cause !is DeadSystemException) {
                    throw e
                }
                // A dead system server leaves applicationInfo null, so app_uid is left out but the
                // settings screen still opens.
                null
            }
        }
        if (applicationInfo != null) {
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        context.startActivity(intent)
        // Set only after startActivity returns without throwing.
        M.b = true
    }

    public fun f() {
        NotificationPermissionController.onReject(false)
    }

    /**
     * b must be a PersistableBundle. A null payload is stored as a null string under json_payload.
     */
    public fun g(jsonPayload: String?) {
        (b as PersistableBundle).putString("json_payload", jsonPayload)
    }

    public fun h(): Boolean {
        if (OneSignal.getCurrentActivity() == null) {
            OneSignal.Log(OneSignal.LOG_LEVEL.WARN, "OSSystemConditionObserver curActivity null", null)
            return false
        }
        try {
            val activity = OneSignal.getCurrentActivity()
            // Only AppCompat activities are checked for dialogs; other activities go straight to
            // the keyboard check.
            if (activity is AppCompatActivity) {
                val supportFragmentManager = activity.supportFragmentManager
                // With recursive set to true, the callback also covers fragments in child fragment
                // managers.
                supportFragmentManager.registerFragmentLifecycleCallbacks(E0_2(this, supportFragmentManager), true)
                val fragments = supportFragmentManager.fragments
                val size = fragments.size
                if (size > 0) {
                    // Only the topmost fragment is checked
                    val fragment = fragments[size - 1]
                    // A hidden dialog, or a visible fragment of any other type, lets the check go
                    // on.
                    if (fragment.isVisible && fragment is DialogFragment) {
                        OneSignal.Log(OneSignal.LOG_LEVEL.WARN, "OSSystemConditionObserver dialog fragment detected", null)
                        return false
                    }
                }
            }
        } catch (e: NoClassDefFoundError) {
            OneSignal.Log(
                OneSignal.LOG_LEVEL.INFO,
                "AppCompatActivity is not used in this app, skipping 'isDialogFragmentShowing' check: $e",
                null
            )
        }
        val lifecycleHandler = f_2.b
        val keyboardUp = OSViewUtils.isKeyboardUp(WeakReference(OneSignal.getCurrentActivity()))
        // With the keyboard up, the layout listener and observer are stored in the
        // ActivityLifecycleHandler's keyboard-listener and observer maps under one shared key.
        if (keyboardUp && lifecycleHandler != null) {
            val currentActivity = lifecycleHandler.b
            // Read as a G0_2 or null, so this variant must have stored such a value in b.
            val observer = b as G0_2?
            if (currentActivity != null) {
                val viewTreeObserver = currentActivity.window.decorView.viewTreeObserver
                // Built with the handler, the observer and the shared key, so the same key finds
                // it again in d_2.f.
                val listener = c_2(lifecycleHandler, observer, "com.onesignal.v0")
                viewTreeObserver.addOnGlobalLayoutListener(listener)
                d_2.f["com.onesignal.v0"] = listener
            }
            d_2.e["com.onesignal.v0"] = observer
            OneSignal.Log(OneSignal.LOG_LEVEL.WARN, "OSSystemConditionObserver keyboard up detected", null)
        }

        // True only when there is a current activity, no visible top dialog and the keyboard is
        // down. For example, with the keyboard up it returns false even after the listener is
        // registered.
        return !keyboardUp
    }

    public override fun i(result: I_2?) {
        // Type 3 treats b as an FCMBroadcastReceiver and sets its result. Every other type treats
        // b as a wakeful-broadcast Intent and releases the wake lock held for it.
        when (a) {
            3 -> {
                val receiver = b as FCMBroadcastReceiver
                if (result == null) {
                    if (receiver.isOrderedBroadcast) {
                        // Result codes only apply to ordered broadcasts
                        receiver.resultCode = Activity.RESULT_OK
                    }
                } else if (!result.b && !result.d) {
                    if (receiver.isOrderedBroadcast) {
                        receiver.resultCode = Activity.RESULT_OK
                    }
                } else {
                    // The message was taken care of, so the broadcast goes no further
                    if (receiver.isOrderedBroadcast) {
                        receiver.abortBroadcast()
                        receiver.resultCode = Activity.RESULT_OK
                    }
                }
            }
            else -> WakefulBroadcastReceiver.completeWakefulIntent(b as Intent?)
        }
    }

    public override fun toString(): String {
        return when (a) {
            // Type 5 prints the wrapped JSONObject, and other types use the default Object text.
            5 -> "ImmutableJSONObject{jsonObject=${b as JSONObject?}}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var c: v0_2? = null

        @JvmField
        val d = Any()

        @JvmField
        var e: Boolean = false

        @JvmField
        var f: Boolean = false

        @JvmField
        var g: Boolean = false
    }
}
