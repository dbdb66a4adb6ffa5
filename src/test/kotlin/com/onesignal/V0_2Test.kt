/*
 * Exercises v0_2 instances built from different constructor arguments. Each test checks one
 * visible result of calling them: a broadcast receiver's result and abort flag, JSON and bundle
 * contents, an intent and pending intent, focus-time processors chosen from influences, a started
 * settings activity, and a condition that follows the current activity.
 */
package com.onesignal

import android.app.*
import android.content.*
import android.os.Looper.getMainLooper
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.onesignal.influence.domain.*
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class V0_2Test {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun fcmResult() {
        // Each case gets a fresh receiver and PendingResult, so an abort in one case cannot carry
        // into the next.
        val seen = listOf(null, I_2(), I_2(b = true), I_2(d = true)).map {
            val r = FCMBroadcastReceiver()
            r.pendingResult = BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0)
            v0_2(r, 3).i(it)
            r.resultCode to shadowOf(r).isBroadcastAborted
        }
        // Every case expects result code -1; only the cases built with b = true or d = true expect
        // the broadcast to be aborted.
        assertEquals(listOf(-1 to false, -1 to false, -1 to true, -1 to true), seen)
    }

    @Test
    fun jsonAndPayload() {
        assertEquals("ImmutableJSONObject{jsonObject={}}", v0_2(5).toString())
        val bundle = PersistableBundle()
        v0_2(bundle, 0).g("{}")
        // The given string is expected under json_payload in the bundle passed to the constructor.
        assertEquals("{}", bundle.getString("json_payload"))
    }

    @Test
    fun openIntent() {
        val intent = v0_2(app).b(7)
        assertEquals(NotificationOpenedReceiver::class.java.name, intent.component!!.className)
        assertEquals(7, intent.getIntExtra("androidNotificationId", 0))
        // Flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags)
        val pending = v0_2(app).a(3, intent)!!
        // The pending intent must be immutable and wrap the very same Intent instance, checked by
        // identity.
        assertTrue(pending.isImmutable && shadowOf(pending).savedIntent === intent)
    }

    @Test
    fun focusTimeProcessors() {
        val factory = v0_2(10)
        // A DIRECT influence with one id and an UNATTRIBUTED one with none; the expected a is 60
        // for the unattributed list alone and 1 once the direct influence joins it.
        val direct = OSInfluence(OSInfluenceChannel.IAM, OSInfluenceType.DIRECT, JSONArray("[1]"))
        val none = OSInfluence(OSInfluenceChannel.IAM, OSInfluenceType.UNATTRIBUTED, null)
        assertEquals(60L, factory.d(arrayListOf(none))!!.a)
        assertEquals(1L, factory.d(arrayListOf(none, direct))!!.a)
        // After a direct influence is saved through the attributed processor, c() is expected to
        // give a k_2.
        FocusTimeController.FocusTimeProcessorAttributed().saveInfluences(listOf(direct))
        assertTrue(factory.c() is k_2)
    }

    @Test
    fun notificationSettings() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        v0_2(activity, 0).e()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started.action)
        // The package name must be under both extra keys and the uid under app_uid.
        for (key in listOf("app_package", "android.provider.extra.APP_PACKAGE")) assertEquals(app.packageName, started.getStringExtra(key))
        assertEquals(app.applicationInfo.uid, started.getIntExtra("app_uid", -1))
        assertTrue(M.b)
    }

    @Test
    fun systemConditions() {
        val v = v0_2(G0_2 {}, 0)
        // Expected false with no current activity, true once an activity is set as current, and
        // false again while a DialogFragment is showing.
        assertFalse(v.h())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Registering the lifecycle callbacks first provides a handler whose curActivity can then
        // be set directly.
        ActivityLifecycleListener.registerActivityLifecycleCallbacks(app)
        ActivityLifecycleListener.getActivityLifecycleHandler()!!.curActivity = activity
        assertTrue(v.h())
        DialogFragment(android.R.layout.simple_list_item_1).showNow(activity.supportFragmentManager, null)
        // Runs posted work from showing the dialog before the final check.
        shadowOf(getMainLooper()).idle()
        assertFalse(v.h())
    }
}
