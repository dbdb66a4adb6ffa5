package types.checker

import android.content.ContextWrapper
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.HeartRating
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garreno.persistence.repository.local.MyDatabase
import com.google.common.collect.ImmutableList
import descriptors.TypeParameter
import graphics.SharedUtils
import instantiation.LegacyInstantiatorPlugin
import logging.LogForest
import logging.LogTree
import mockplugins.AccessorPlugin
import mockplugins.CreatorPlugin
import mockplugins.EnginePlugin
import model.SimpleTypeModel
import model.TypeModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import plugins.DefaultPlugins
import plugins.PluginSwitch
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutionException

class TestSwitch : PluginSwitch {
    override fun isEnabled(pluginClassName: String) = pluginClassName != "off.Engine"
}
class TestAccessor : AccessorPlugin
class TestLegacy : LegacyInstantiatorPlugin

class Param(private val captured: Boolean) : TypeParameter, TypeConstructor {
    override fun isCaptured() = captured
    override fun getTypeConstructor() = this
    override val parameters = emptyList<TypeParameter>()
    override fun getDescriptor() = this
}

@RunWith(AndroidJUnit4::class)
class StubPlatformImplTest {
    private val impl = StubPlatformImpl(0)
    private val app = getApplicationContext<android.app.Application>()

    @Test
    fun modesTakeTheirBound() {
        val lower = object : SimpleTypeModel {}
        val upper = object : SimpleTypeModel {}
        val state = TypeCheckerState(object : TypeContext {
            override fun lowerBound(type: TypeModel) = lower
            override fun upperBound(type: TypeModel) = upper
        })
        val t = object : TypeModel {}
        assertSame(lower, TypeCheckerMode.ORIGINAL.check(state, t))
        assertSame(upper, TypeCheckerMode.FLEXIBLE.check(state, t))
        assertSame(upper, TypeCheckerMode(5).check(state, t))
        assertThrows(UnsupportedOperationException::class.java) { TypeCheckerMode.NO_CHECK.check(state, t) }
    }

    @Test
    fun substitutions() {
        val (a, b, c) = listOf(Param(true), Param(false), Param(false))
        val arg = object : TypeProjection {}
        fun owner(vararg p: Param) = object : TypeConstructor {
            override val parameters = p.toList<TypeParameter>()
            override fun getDescriptor() = null
        }
        val map = impl.makeSubstitution(owner(a, b, c), listOf(arg, arg)) as MapSubstitution
        assertEquals(mapOf(a to arg, b to arg), map.map)
        assertNull(map[c])
        assertTrue(impl.makeSubstitution(owner(b, a), listOf(arg)) is IndexedSubstitution)
        val params = ParameterSubstitution(arrayListOf(a))
        assertEquals(StarProjection(a), params[a])
        assertNull(params[b])
    }

    @Test
    fun pluginsLoadThroughTheSwitch() {
        SharedUtils.retained.clear()
        StubPlatformImpl()
        val kept = SharedUtils.retained
        assertEquals(4, kept.size) // the legacy instantiator is not kept
        assertSame(DefaultPlugins.defaultFor(CreatorPlugin::class.java), kept[0])
        assertTrue(kept[1] is TestAccessor)
        assertTrue(Proxy.isProxyClass(kept[2]!!.javaClass))
        val e = assertThrows(IllegalStateException::class.java) { kept[2].toString() }
        assertTrue(e.cause is ClassNotFoundException)
        assertSame(DefaultPlugins.defaultFor(EnginePlugin::class.java), kept[3])
    }

    @Test
    fun drmIsUnsupported() {
        val clear = Format.Builder().build()
        assertNull(impl.acquireSession(null, clear))
        assertEquals(0, impl.getCryptoType(clear))
        val locked = Format.Builder().setDrmInitData(DrmInitData()).build()
        val error = impl.acquireSession(null, locked)!!.error!!
        assertEquals(6001, error.errorCode)
        assertEquals(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME, (error.cause as UnsupportedDrmException).reason)
        assertEquals(1, impl.getCryptoType(locked))
    }

    @Test
    fun sessionDefaults() {
        val player = ExoPlayer.Builder(app).build()
        val session = MediaSession.Builder(app, player).build()
        val who = MediaSession.ControllerInfo.createTestOnlyControllerInfo("t", 0, 0, 0, 0, false, Bundle.EMPTY)
        val connect = impl.onConnect(session, who)
        assertTrue(connect.isAccepted)
        assertSame(MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS, connect.availableSessionCommands)
        assertSame(MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS, connect.availablePlayerCommands)
        val command = impl.onCustomCommand(session, who, SessionCommand("c", Bundle.EMPTY), Bundle.EMPTY)
        assertEquals(-6, (command.get() as SessionResult).resultCode)
        assertEquals(-6, (impl.setRating(session, who, "id", HeartRating(true)).get() as SessionResult).resultCode)
        val item = MediaItem.fromUri("http://127.0.0.1/a.wav")
        val set = impl.setItems(session, who, ImmutableList.of(item), 0, 500).get() as MediaSession.MediaItemsWithStartPosition
        assertEquals(listOf(item), set.mediaItems)
        assertEquals(0 to 500L, set.startIndex to set.startPositionMs)
        val e = assertThrows(ExecutionException::class.java) { impl.resumePlayback(session, who).get() }
        assertTrue(e.cause is UnsupportedOperationException)
        session.release()
        player.release()
    }

    @Test
    fun databaseIsBuiltOnceWithItsMigrations() {
        val file = app.getDatabasePath("database.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL("CREATE TABLE kept(x)"); it.version = 1 }
        MyDatabase.instance = null
        val caller = object : ContextWrapper(app) {
            override fun getDatabasePath(name: String) = error("not the application context")
        }
        val db = impl.getDatabase(caller)
        assertSame(db, StubPlatformImpl(0).getDatabase(app))
        assertEquals(file.path, db.readableDatabase.path)
        assertEquals(3, db.readableDatabase.version)
        db.readableDatabase.rawQuery("SELECT x FROM kept", null).close() // migrated, not rebuilt
    }

    @Test
    fun parseShapeAndLogFanOut() {
        assertEquals(1_700_000_000_000L, impl.parse(Uri.EMPTY, "2023-11-14T22:13:20Z\nnext".byteInputStream()))
        val shape = StubPlatformImpl(5)
        assertEquals("RectangleShape", shape.toString())
        val outline = shape.createOutline(Size(40f, 20f), LayoutDirection.Ltr, Density(1f)) as Outline.Rectangle
        assertEquals(Rect(0f, 0f, 40f, 20f), outline.rect)
        val calls = mutableListOf<List<Any?>>()
        repeat(2) {
            LogForest.trees += object : LogTree {
                override fun dispatch(vararg args: Any?) { calls += args.toList() }
                override fun dispatchVoid() { calls += listOf<Any?>() }
            }
        }
        StubPlatformImpl.dispatch("a", 1)
        StubPlatformImpl.dispatchVoid()
        LogForest.trees.clear()
        assertEquals(listOf(listOf("a", 1), listOf("a", 1), listOf(), listOf()), calls)
    }
}
