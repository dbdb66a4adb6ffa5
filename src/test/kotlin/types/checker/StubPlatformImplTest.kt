/*
 * Tests StubPlatformImpl and the type-checking classes around it: checker modes and substitutions,
 * plugin loading, DRM sessions, a media session callback, the app database, date parsing, shape
 * outlines and log dispatch. The top-level classes are fixtures, with Switch rejecting one plugin
 * class name, Accessor and Legacy as empty plugin implementations, and Param as a type parameter
 * that is also its own type constructor and descriptor. Most tests use the shared p built with 0.
 * The plugin and shape tests construct their own instances because construction itself has the
 * effect under test.
 */
package types.checker

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle.EMPTY
import androidx.compose.ui.geometry.*
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.*
import androidx.media3.common.*
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.*
import androidx.media3.session.MediaSession.*
import org.robolectric.RuntimeEnvironment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garreno.persistence.repository.local.MyDatabase
import com.google.common.collect.ImmutableList
import descriptors.TypeParameter
import graphics.SharedUtils
import instantiation.LegacyInstantiatorPlugin
import logging.*
import mockplugins.*
import model.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import plugins.*
import java.util.concurrent.ExecutionException

class Switch : PluginSwitch {
    /**
     * Any class name other than off.Engine is reported as enabled.
     */
    override fun isEnabled(pluginClassName: String) = pluginClassName != "off.Engine"
}
class Accessor : AccessorPlugin
class Legacy : LegacyInstantiatorPlugin

/**
 * A Param given a parameter list serves as the type constructor whose parameters a substitution is
 * built over.
 */
class Param(val captured: Boolean, override val parameters: List<TypeParameter> = listOf()) : TypeParameter, TypeConstructor {
    override fun isCaptured() = captured
    override fun getTypeConstructor() = this
    override fun getDescriptor() = this
}

@RunWith(AndroidJUnit4::class)
class StubPlatformImplTest {
    private val p = StubPlatformImpl(0)
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun modes() {
        // Two distinct objects, so assertSame can tell which bound a mode returns.
        val (lower, upper) = listOf(object : SimpleTypeModel {}, object : SimpleTypeModel {})
        val state = TypeCheckerState(object : TypeContext {
            override fun lowerBound(type: TypeModel) = lower
            override fun upperBound(type: TypeModel) = upper
        })
        // ORIGINAL is expected to return the type it was given, FLEXIBLE the context's upper
        // bound, and NO_CHECK to throw.
        assertSame(lower, TypeCheckerMode.ORIGINAL.check(state, lower))
        assertSame(upper, TypeCheckerMode.FLEXIBLE.check(state, lower))
        assertThrows(UnsupportedOperationException::class.java) { TypeCheckerMode.NO_CHECK.check(state, lower) }
    }

    @Test
    fun substitutions() {
        // Only a is captured.
        val (a, b, c) = listOf(Param(true), Param(false), Param(false))
        val arg = object : TypeProjection {}
        // Three parameters but two arguments: the expected map pairs a and b with the argument and
        // leaves c out.
        val map = p.makeSubstitution(Param(false, listOf(a, b, c)), listOf(arg, arg)) as MapSubstitution
        assertEquals(mapOf(a to arg, b to arg), map.map)
        // With parameters [b, a] and one argument, the expected result is an IndexedSubstitution
        // instead of a map.
        assertTrue(p.makeSubstitution(Param(false, listOf(b, a)), listOf(arg)) is IndexedSubstitution)
        // A listed parameter is expected to map to a star projection of itself, and any other
        // parameter to null.
        assertEquals(StarProjection(a), ParameterSubstitution(arrayListOf(a))[a])
        assertNull(ParameterSubstitution(arrayListOf(a))[b])
    }

    @Test
    fun plugins() {
        // SharedUtils.retained is global, so it is cleared first and only what this construction
        // adds is counted.
        SharedUtils.retained.clear()
        StubPlatformImpl()
        val kept = SharedUtils.retained
        // Four entries are expected: index 1 the Accessor, index 2 one whose toString fails with a
        // ClassNotFoundException cause, and index 3 the default EnginePlugin.
        assertEquals(4, kept.size)
        assertTrue(kept[1] is Accessor)
        assertTrue(assertThrows(IllegalStateException::class.java) { kept[2].toString() }.cause is ClassNotFoundException)
        assertSame(DefaultPlugins.defaultFor(EnginePlugin::class.java), kept[3])
    }

    @Test
    fun drm() {
        val clear = Format.Builder().build()
        // A Format without DrmInitData is expected to need no session and to have crypto type 0;
        // with DrmInitData the session carries error 6001 caused by UnsupportedDrmException and
        // the crypto type is 1.
        assertNull(p.acquireSession(null, clear))
        assertEquals(0, p.getCryptoType(clear))
        val locked = Format.Builder().setDrmInitData(DrmInitData()).build()
        val error = p.acquireSession(null, locked)!!.error!!
        assertEquals(6001, error.errorCode)
        assertTrue(error.cause is androidx.media3.exoplayer.drm.UnsupportedDrmException)
        assertEquals(1, p.getCryptoType(locked))
    }

    @Test
    fun session() {
        // A real session over a fresh ExoPlayer, released at the end of the test.
        val session = Builder(app, ExoPlayer.Builder(app).build()).build()
        val who = ControllerInfo.createTestOnlyControllerInfo("t", 0, 0, 0, 0, false, EMPTY)
        p.onConnect(session, who).run { assertTrue(isAccepted); assertSame(ConnectionResult.DEFAULT_SESSION_COMMANDS, availableSessionCommands) }
        // Custom commands and ratings are both expected to complete with result code -6.
        for (r in listOf(p.onCustomCommand(session, who, SessionCommand("c", EMPTY), EMPTY), p.setRating(session, who, "i", HeartRating())))
            assertEquals(-6, (r.get() as SessionResult).resultCode)
        val item = MediaItem.fromUri("http://127.0.0.1/a")
        // The items, start index and start position are expected back unchanged.
        val set = p.setItems(session, who, ImmutableList.of(item), 0, 500).get() as MediaItemsWithStartPosition
        assertEquals(listOf(listOf(item), 0, 500L), listOf(set.mediaItems, set.startIndex, set.startPositionMs))
        // The resumption future is expected to fail, so get() throws ExecutionException wrapping
        // UnsupportedOperationException.
        assertTrue(assertThrows(ExecutionException::class.java) { p.resumePlayback(session, who).get() }.cause is UnsupportedOperationException)
        session.release()
    }

    @Test
    fun database() {
        // Pre-creates database.db at version 1 with a table named kept; getDatabase is expected to
        // open that file, bring it to version 3 and keep the table queryable.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("database.db").apply { parentFile!!.mkdirs() }, null).use { it.execSQL("CREATE TABLE kept(x)"); it.version = 1 }
        // Clears the singleton so getDatabase builds a new instance over the pre-created file; the
        // second call must then return that same instance.
        MyDatabase.instance = null
        val db = p.getDatabase(app)
        assertSame(db, p.getDatabase(app))
        assertEquals("database.db", db.databaseName)
        assertEquals(3, db.readableDatabase.version)
        db.readableDatabase.rawQuery("SELECT x FROM kept", null).close()
    }

    @Test
    fun parseShapeAndLog() {
        // The first line, an ISO-8601 instant, is expected to come back as epoch milliseconds,
        // with the trailing x line ignored.
        assertEquals(1_700_000_000_000L, p.parse(Uri.EMPTY, "2023-11-14T22:13:20Z\nx".byteInputStream()))
        // Built with 5, it is expected to act as a rectangle shape whose outline covers the full
        // 40 × 20 size from the origin.
        StubPlatformImpl(5).run {
            assertEquals("RectangleShape", toString())
            assertEquals(Outline.Rectangle(Rect(0f, 0f, 40f, 20f)), createOutline(Size(40f, 20f), LayoutDirection.Ltr, Density(1f)))
        }
        val calls = mutableListOf<Any?>()
        val tree = object : LogTree {
            override fun dispatch(vararg args: Any?) { calls += args[0] }
            override fun dispatchVoid() { calls += null }
        }
        // The same tree is added twice, so each call should reach it twice: dispatch records its
        // first argument and dispatchVoid records null.
        LogForest.trees += listOf(tree, tree)
        StubPlatformImpl.dispatch("a", 1)
        StubPlatformImpl.dispatchVoid()
        // LogForest.trees is global, so it is emptied before the assertion to keep other tests
        // from seeing this tree.
        LogForest.trees.clear()
        assertEquals(listOf("a", "a", null, null), calls)
    }
}
