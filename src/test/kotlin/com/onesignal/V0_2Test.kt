package com.onesignal

import android.app.Activity
import android.content.*
import android.content.BroadcastReceiver.PendingResult
import android.content.Intent.*
import android.os.PersistableBundle
import androidx.legacy.content.WakefulBroadcastReceiver
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.onesignal.influence.domain.*
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(AndroidJUnit4::class)
class V0_2Test {
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun kind3SettlesOrderedBroadcastOtherKindsCompleteWakefulIntent() {
        val seen = listOf(null, I_2(), I_2(b = true), I_2(d = true)).map {
            val receiver = FCMBroadcastReceiver()
            receiver.pendingResult = PendingResult(0, null, null, 0, true, false, null, 0, 0)
            v0_2(receiver, 3).i(it)
            receiver.resultCode to shadowOf(receiver).isBroadcastAborted
        }
        assertEquals(listOf(-1 to false, -1 to false, -1 to true, -1 to true), seen)
        val work = Intent(app, FCMIntentService::class.java)
        WakefulBroadcastReceiver.startWakefulService(app, work)
        v0_2(work, 0).i(null)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun kind5IsAnEmptyJsonObjectAndGStoresThePayload() {
        assertEquals("ImmutableJSONObject{jsonObject={}}", v0_2(5).toString())
        val bundle = PersistableBundle()
        v0_2(bundle, 0).g("{}")
        assertEquals("{}", bundle.getString("json_payload"))
    }

    @Test
    fun kind6BuildsTheOpenIntentAndItsImmutablePendingIntent() {
        val intent = v0_2(app).b(7)
        assertEquals(NotificationOpenedReceiver::class.java.name, intent.component!!.className)
        assertEquals(7, intent.getIntExtra("androidNotificationId", 0))
        assertEquals(FLAG_ACTIVITY_SINGLE_TOP or FLAG_ACTIVITY_CLEAR_TOP, intent.flags)
        val pending = v0_2(app).a(3, intent)!!
        assertTrue(pending.isImmutable)
        assertSame(intent, shadowOf(pending).savedIntent)
    }

    @Test
    fun kind10PicksTheAttributedProcessorExactlyForAttributedInfluences() {
        val factory = v0_2(10)
        val direct = OSInfluence(OSInfluenceChannel.NOTIFICATION, OSInfluenceType.DIRECT, JSONArray("[\"n\"]"))
        val none = OSInfluence(OSInfluenceChannel.IAM, OSInfluenceType.UNATTRIBUTED, null)
        assertEquals(60L, factory.d(arrayListOf(none))!!.a)
        assertEquals(1L, factory.d(arrayListOf(none, direct))!!.a)
        assertTrue(factory.c() is n_2)
        FocusTimeController.FocusTimeProcessorAttributed().saveInfluences(listOf(direct))
        assertTrue(factory.c() is k_2)
    }

    @Test
    fun eOpensNotificationSettingsFDeclines() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        v0_2(activity, 0).e()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started.action)
        for (key in listOf("app_package", "android.provider.extra.APP_PACKAGE")) assertEquals(app.packageName, started.getStringExtra(key))
        assertEquals(app.applicationInfo.uid, started.getIntExtra("app_uid", -1))
        assertTrue(M.b)
        var answer: Boolean? = null
        @Suppress("UNCHECKED_CAST")
        (NotificationPermissionController::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(null) as MutableSet<Any>)
            .add(OneSignal.PromptForPushNotificationPermissionResponseHandler { answer = it })
        v0_2(activity, 0).f()
        assertEquals(false, answer)
    }
}
