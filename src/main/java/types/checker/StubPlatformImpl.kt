/*
 * Answers a wide set of player, session, DRM, camera, loader and shape callbacks with fixed
 * results. The kind given at construction changes only toString. The no-argument constructor loads
 * a plugin switch first, then loads creator, accessor, cleaner, engine and instantiator plugins
 * through that switch and hands each result to SharedUtils.retain. Most session commands are
 * answered with not-supported results, and the DRM methods refuse every format that carries
 * drmInitData. The class also holds a lazily built shared database, a factory for type
 * substitutions, and companion helpers that forward log calls to each tree in LogForest.
 */
package types.checker

import analytics.PlayerToken
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.SessionConfig
import androidx.camera.video.internal.encoder.EncodeException
import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.session.SessionResult
import capture.CaptureSpec
import capture.FocusResult
import com.garreno.persistence.repository.local.MyDatabase
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import common.CommonUtils
import containers.Container
import drm.DrmEventDispatcher
import drm.DrmSessionHandle
import drm.DrmSessionProvider
import drm.ErrorDrmSession
import drm.SessionReference
import encoding.EncodedChunk
import encoding.EncoderListener
import focus.FocusAction
import futures.DoneFuture
import futures.FutureUtils
import geometry.Rects
import graphics.OutlineShape
import graphics.RectOutline
import graphics.ShapeOutline
import graphics.SharedUtils
import instantiation.InstantiatorPlugin
import instantiation.LegacyInstantiatorPlugin
import items.Entry
import loader.LoadCallback
import loader.LoadDecision
import loader.LoadError
import loader.RetryPolicy
import loading.LoadAction
import logging.LogForest
import mockplugins.AccessorPlugin
import mockplugins.CleanerPlugin
import mockplugins.CreatorPlugin
import mockplugins.EnginePlugin
import motion.ValueRange
import playback.RatingValue
import plugins.DefaultPlugins
import plugins.FailingPluginHandler
import plugins.PluginSwitch
import pluginsupport.PluginLoader
import session.ConnectResult
import session.ConnectedController
import session.ControllerCallback
import session.CommandResult
import session.CustomCommand
import session.MediaPlayer
import session.Session
import session.SessionCallback
import session.StartPositionMapper
import state.ValueState
import stream.SourceStream
import unit.ScreenDensity
import v4.DatabaseFactory
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * The only reader of kind is toString. The secondary constructor passes 7.
 */
class StubPlatformImpl(val kind: Int) : OutlineShape, LoadAction, EncoderListener, DrmSessionProvider, ControllerCallback, SessionCallback, androidx.camera.core.impl.t_2, androidx.customview.widget.c_2, androidx.customview.widget.d_2, ValueRange, Container, LoadCallback {

    // Each plugin is loaded through the switch; a missing one falls back to the default,
    // a failed load to a proxy built from the failure.
    constructor() : this(7) {
        // The switch is loaded with a fresh PluginSwitch and no third argument. Its result,
        // whether loaded, default or proxy, then drives every later loader.
        val switchLoader = PluginLoader(PluginSwitch(), 2, null, DefaultPlugins())
        val pluginSwitch = try {
            switchLoader.load(PluginSwitch::class.java) ?: DefaultPlugins.defaultFor(PluginSwitch::class.java)
        } catch (e: Throwable) {
            // The failure is kept inside a proxy that implements PluginSwitch, so the cast after
            // the try holds on both paths.
            Proxy.newProxyInstance(
                PluginSwitch::class.java.classLoader,
                arrayOf<Class<*>>(PluginSwitch::class.java),
                FailingPluginHandler(e, PluginSwitch::class.java, null)
            )
        } as PluginSwitch

        // Of all the loaders, only the creator loader gets a non-null third argument.
        val creatorLoader = PluginLoader(pluginSwitch, 2, "mock-maker-inline", DefaultPlugins())
        val instance = try {
            creatorLoader.load(CreatorPlugin::class.java) ?: DefaultPlugins.defaultFor(CreatorPlugin::class.java)
        } catch (e: Throwable) {
            Proxy.newProxyInstance(
                CreatorPlugin::class.java.classLoader,
                arrayOf<Class<*>>(CreatorPlugin::class.java),
                FailingPluginHandler(e, CreatorPlugin::class.java, null)
            )
        }
        // The result is retained whether it was loaded, came from the default, or is a failing
        // proxy.
        SharedUtils.retain(instance)

        val accessorLoader = PluginLoader(pluginSwitch, 2, null, DefaultPlugins())
        val instance2 = try {
            accessorLoader.load(AccessorPlugin::class.java) ?: DefaultPlugins.defaultFor(AccessorPlugin::class.java)
        } catch (e: Throwable) {
            Proxy.newProxyInstance(
                AccessorPlugin::class.java.classLoader,
                arrayOf<Class<*>>(AccessorPlugin::class.java),
                FailingPluginHandler(e, AccessorPlugin::class.java, null)
            )
        }
        SharedUtils.retain(instance2)

        val cleanerLoader = PluginLoader(pluginSwitch, 2, null, DefaultPlugins())
        val instance3 = try {
            cleanerLoader.load(CleanerPlugin::class.java) ?: DefaultPlugins.defaultFor(CleanerPlugin::class.java)
        } catch (e: Throwable) {
            Proxy.newProxyInstance(
                CleanerPlugin::class.java.classLoader,
                arrayOf<Class<*>>(CleanerPlugin::class.java),
                FailingPluginHandler(e, CleanerPlugin::class.java, null)
            )
        }
        SharedUtils.retain(instance3)

        val engineLoader = PluginLoader(pluginSwitch, 2, null, DefaultPlugins())
        val instance4 = try {
            engineLoader.load(EnginePlugin::class.java) ?: DefaultPlugins.defaultFor(EnginePlugin::class.java)
        } catch (e: Throwable) {
            Proxy.newProxyInstance(
                EnginePlugin::class.java.classLoader,
                arrayOf<Class<*>>(EnginePlugin::class.java),
                FailingPluginHandler(e, EnginePlugin::class.java, null)
            )
        }
        SharedUtils.retain(instance4)

        val instantiatorLoader = PluginLoader(pluginSwitch, 2, null, DefaultPlugins())
        val instance5 = try {
            // The current interface is tried first, then the legacy one, and only then the
            // default.
            instantiatorLoader.load(InstantiatorPlugin::class.java)
                ?: instantiatorLoader.load(LegacyInstantiatorPlugin::class.java)
                ?: DefaultPlugins.defaultFor(InstantiatorPlugin::class.java)
        } catch (e: Throwable) {
            Proxy.newProxyInstance(
                InstantiatorPlugin::class.java.classLoader,
                arrayOf<Class<*>>(InstantiatorPlugin::class.java),
                FailingPluginHandler(e, InstantiatorPlugin::class.java, LegacyInstantiatorPlugin::class.java)
            )
        }
        // A plugin found through the legacy interface is never retained. It stays only in this
        // local.
        if (instance5 !is LegacyInstantiatorPlugin) {
            SharedUtils.retain(instance5)
        }
    }

    /**
     * Together with maxValue, this gives the range 0.0 to 1.0. Even so, canApply rejects every
     * value, and applyValue and currentState throw.
     */
    override fun minValue(): Float {
        return 0.0f
    }

    /**
     * Returns SharedUtils.immediateItems over the given items without using the session or
     * controller. setItems builds on this result.
     */
    override fun addItems(session: Session, controller: ConnectedController, items: List<*>): ListenableFuture<*> {
        return SharedUtils.immediateItems(items)
    }

    override fun addInteropConfig(config: Config) {
    }

    /**
     * With no policy given, the decision is RetryPolicy.NONE with no error. decide wraps whatever
     * it is passed.
     */
    override fun defaultDecision(): LoadAction {
        return LoadDecision(RetryPolicy.NONE, null)
    }

    /**
     * Every format gets SessionReference.EMPTY, whether or not it carries drmInitData.
     */
    override fun preacquireSession(eventDispatcher: DrmEventDispatcher?, format: Format): SessionReference {
        return SessionReference.EMPTY
    }

    override fun F(ratio: Float): ListenableFuture<*> {
        return DoneFuture.NULL_RESULT
    }

    /**
     * The returned future has already failed with UnsupportedOperationException, so a caller
     * waiting on it sees that exception.
     */
    override fun resumePlayback(session: Session, controller: ConnectedController): ListenableFuture<*> {
        return Futures.immediateFailedFuture<Any>(UnsupportedOperationException())
    }

    /**
     * If the first parameter is captured, each parameter's type constructor is keyed to the
     * argument at the same position. Otherwise the parameters and arguments go by position into
     * IndexedSubstitution. Neither substitution is marked approximated. An empty parameter list
     * takes the indexed path.
     */
    fun makeSubstitution(typeConstructor: TypeConstructor, arguments: List<TypeProjection>): Substitution {
        val parameters = typeConstructor.parameters
        val first = parameters.firstOrNull()
        if (first != null && first.isCaptured()) {
            val params = typeConstructor.parameters
            val destination = params.map { it.getTypeConstructor() }
            // zip stops at the shorter list, and toMap keeps the last pair for a repeated key.
            // Example: parameters [T, U] with arguments [A] give {T: A}, and U maps to nothing.
            val zipped = destination zip arguments
            val map = zipped.toMap()
            return MapSubstitution(map, false)
        } else {
            return IndexedSubstitution(parameters.toTypedArray(), arguments.toTypedArray(), false)
        }
    }

    /**
     * A new empty Rect is made on each call.
     */
    override fun J(): Rect {
        return Rect()
    }

    override fun setFlashMode(flashMode: Int) {
    }

    /**
     * The database is built on the first call and stored in MyDatabase.instance. Later calls
     * return that instance and ignore their context. The builder uses the application context, so
     * the stored instance does not hold on to a caller's activity.
     */
    @Synchronized
    fun getDatabase(context: Context): MyDatabase {
        if (MyDatabase.instance == null) {
            val applicationContext = context.applicationContext
            val builder = DatabaseFactory.builder(applicationContext, MyDatabase::class.java, "database.db")
            // Both migrations are registered before build().
            builder.addMigrations(MyDatabase.firstMigration, MyDatabase.secondMigration)
            builder.validateSchema = false
            builder.destructiveFallback = true
            MyDatabase.instance = builder.build() as MyDatabase
        }
        val instance = MyDatabase.instance
        return instance as MyDatabase
    }

    /**
     * A null key or a key that is not an Entry makes the cast throw. The same holds for isEnabled.
     */
    fun getCount(key: Any?): Int {
        return (key as Entry).count
    }

    fun isEnabled(key: Any?): Boolean {
        return (key as Entry).enabled
    }

    override fun addZslConfig(config: SessionConfig.Builder) {
    }

    /**
     * The requests, capture mode and flash type are ignored, and the future completes at once with
     * an empty list.
     */
    override fun submitStillCaptureRequests(requests: ArrayList<*>, captureMode: Int, flashType: Int): ListenableFuture<*> {
        return FutureUtils.immediateFuture(Collections.emptyList<Any>())
    }

    override fun acquireSession(eventDispatcher: DrmEventDispatcher?, format: Format): DrmSessionHandle? {
        // A format without drmInitData gets no session. Any other format gets a session already
        // failed with ERROR_CODE_DRM_SCHEME_UNSUPPORTED, wrapping UnsupportedDrmException.
        if (format.drmInitData == null) return null
        return ErrorDrmSession(DrmSessionException(PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED, UnsupportedDrmException()))
    }

    override fun getInteropConfig(): Config? {
        return null
    }

    override fun start() {}

    override fun startFocusAndMetering(action: FocusAction): ListenableFuture<*> {
        return FutureUtils.immediateFuture(FocusResult(7))
    }

    override fun stop() {}

    /**
     * Every controller is accepted with the default session and player command sets. The session
     * set is passed first, and the third argument is null.
     */
    override fun onConnect(session: Session, controller: ConnectedController): ConnectResult {
        val playerCommands = ConnectResult.DEFAULT_PLAYER_COMMANDS
        val sessionCommands = ConnectResult.DEFAULT_SESSION_COMMANDS
        return ConnectResult(sessionCommands, playerCommands, null)
    }

    /**
     * Returns one rectangle at offset 0L spanning size. The layout direction and density do not
     * change the result.
     */
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: ScreenDensity): ShapeOutline {
        return RectOutline(Rects.fromOffsetAndSize(0L, size))
    }

    override fun setItems(
        session: Session,
        controller: ConnectedController,
        items: ImmutableList<*>,
        startIndex: Int,
        startPositionMs: Long
    ): SettableFuture<*> {
        // The immediate result of addItems is passed through StartPositionMapper, which carries
        // the start index and position.
        return CommonUtils.transform(addItems(session, controller, items), StartPositionMapper(startIndex, startPositionMs))
    }

    /**
     * This and the other command handlers return futures that are already complete with
     * RESULT_ERROR_NOT_SUPPORTED.
     */
    override fun applyItems(player: MediaPlayer, items: List<*>): ListenableFuture<*> {
        return Futures.immediateFuture(CommandResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    override fun onEncodeError(exception: EncodeException) {
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, input: SourceStream): Any {
        // Only the first line of the stream is read, and the uri is ignored. On an empty stream
        // readLine returns null, and that null is what parseValue receives.
        return CommonUtils.parseValue(BufferedReader(InputStreamReader(input)).readLine())
    }

    /**
     * The container reports itself empty no matter what has been added through other calls.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    override fun setPlayer(looper: Looper, playerToken: PlayerToken) {
    }

    override fun k(spec: CaptureSpec) {}

    override fun setRating(session: Session, controller: ConnectedController, rating: RatingValue): ListenableFuture<*> {
        return Futures.immediateFuture(CommandResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    override fun decide(policy: RetryPolicy, error: LoadError?): LoadAction {
        return LoadDecision(policy, error)
    }

    override fun onEncodedData(data: EncodedChunk) {}

    override fun pause() {}

    override fun onDisconnected(session: Session, controller: ConnectedController) {}

    /**
     * This throws for every value, and currentState throws the same way.
     */
    override fun applyValue(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun currentState(): ValueState {
        throw IllegalStateException("not implemented")
    }

    override fun release() {
    }

    override fun resume() {}

    override fun prepare() {}

    override fun onCustomCommand(player: MediaPlayer, command: CustomCommand, args: Bundle): ListenableFuture<*> {
        return Futures.immediateFuture(CommandResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    /**
     * Kind 5 prints as "RectangleShape". Every other kind, including the 7 set by the no-argument
     * constructor, uses the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> "RectangleShape"
            else -> super.toString()
        }
    }

    override fun canApply(value: Float): Boolean {
        return false
    }

    override fun onCustomCommand(session: Session, controller: ConnectedController, command: CustomCommand, args: Bundle): ListenableFuture<*> {
        return Futures.immediateFuture(CommandResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    override fun finish() {}

    override fun setRating(session: Session, controller: ConnectedController, mediaId: String, rating: RatingValue): ListenableFuture<*> {
        return Futures.immediateFuture(CommandResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    override fun getCryptoType(format: Format): Int {
        // This agrees with acquireSession: CRYPTO_TYPE_UNSUPPORTED exactly when drmInitData is
        // set, the case that yields the failed session.
        return if (format.drmInitData != null) C.CRYPTO_TYPE_UNSUPPORTED else C.CRYPTO_TYPE_NONE
    }

    override fun maxValue(): Float {
        return 1.0f
    }

    /**
     * The companion helpers loop over LogForest.trees at the time of the call. With no trees, they
     * do nothing.
     */
    companion object {
        @JvmStatic
        fun dispatch(vararg args: Any?) {
            for (tree in LogForest.trees) {
                tree.dispatch(*args)
            }
        }

        @JvmStatic
        fun dispatchVoid() {
            for (tree in LogForest.trees) {
                tree.dispatchVoid()
            }
        }

        /**
         * The value comes from System.nanoTime, so it only measures intervals and is not
         * wall-clock time. Example: 1_500_000 ns becomes 1_500 µs, with the remainder truncated.
         */
        @JvmStatic
        fun nowMicros(): Long {
            return TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
        }
    }
}
