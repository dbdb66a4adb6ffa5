package com.garreno.app.ui.main.product_detail.web_videoplayer

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import player.VideoPlayerListener

/**
 * Plays the page at the argument "url_param" in a WebView. The page reports its player's events through the
 * JavaScript object "AndroidPlayer"; they reach the parent fragment as VideoPlayerListener calls.
 */
class WebVideoPlayerFragment : Fragment() {
    var webView: WebView? = null
    var loadedUrl: String? = null
    var retryCount = 0
    val retryHandler = Handler(Looper.getMainLooper())

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        view.settings.mediaPlaybackRequiresUserGesture = false
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                loadedUrl = url
            }
        }
        view.addJavascriptInterface(Bridge(), "AndroidPlayer")
        requireArguments().getString("url_param")?.takeIf { it.isNotEmpty() }?.let { view.loadUrl(it) }
        webView = view
        return view
    }

    /** Lets the page's videos cover the whole player area. */
    fun scaleToFill() {
        webView?.evaluateJavascript("document.querySelectorAll('video').forEach(function(v){v.style.objectFit='cover'})", null)
    }

    override fun onDestroyView() {
        retryHandler.removeCallbacksAndMessages(null)
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /** Called by the page on a background thread; each event is handed on on the main thread. */
    inner class Bridge {
        private fun send(event: VideoPlayerListener.() -> Unit) {
            view?.post { (parentFragment as? VideoPlayerListener)?.event() }
        }

        @JavascriptInterface
        fun onEvent(name: String) = send {
            when (name) {
                "ready" -> onPlayerReady()
                "start" -> onPlayerStart()
                "paused" -> onPlayerPaused()
                "stop" -> onPlayerStop()
                "ended" -> onPlayerEnded()
                "videoEnded" -> onVideoEnded()
                "reset" -> onVideoReset()
                "error" -> onPlayerError()
                "quality" -> onPlayerQuality()
                "release" -> onPlayerRelease()
                "idle" -> onPlayerIdle()
                "buffering" -> onPlayerBuffering()
            }
        }

        @JavascriptInterface
        fun onProgress(progress: Float) = send { onPlayerProgress(progress) }

        @JavascriptInterface
        fun onSeek(duration: Int, seek: Int, isAd: Boolean) = send { onPlayerSeek(duration, seek, isAd) }
    }
}
