package com.garreno.app.ui.lesson.lesson_detail.media.service

import M2.U_2

import P2.D_2

import Y0.x_2

import a4.C1_2
import a4.G1_2
import a4.t0_2
import a4.u0_2
import a4.v0_2
import a4.x0_2
import a4.z0_2

import android.os.Bundle

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import kotlinx.coroutines.launch

class MediaSessionCallback(
    val mediaService: MediaService,
) : u0_2 {

    override fun d(
        session: z0_2,
        controller: x0_2,
    ): v0_2 {
        // Every controller gets the same result built from v0_2.d and v0_2.e; neither argument is
        // inspected.
        val connectionResult = v0_2(v0_2.d, v0_2.e, null)
        return connectionResult
    }

    override fun v(
        session: z0_2,
        controller: x0_2,
        customCommand: C1_2,
        args: Bundle
    ): ListenableFuture<*> {
        // Result code -6: not supported
        return Futures.immediateFuture(G1_2(-6))
    }

    override fun B(
        session: z0_2,
        controller: x0_2,
        mediaItems: List<*>,
    ): ListenableFuture<*> {
        return x_2.n(mediaItems)
    }

    /**
     * The returned future completes with what playbackResumption sets on settable.
     */
    override fun G(
        mediaSession: z0_2,
        controller: x0_2
    ): ListenableFuture<*> {
        if (cc.a_2.b() > 0) {
            cc.a_2.a()
        }

        val settable = SettableFuture.create<Any>()
        mediaService.scope.launch {
            settable.set(
                playbackResumption(mediaService)
            )
        }
        return settable
    }

    override fun p(session: z0_2, controller: x0_2) {
        // The stop is scheduled on every call; cc.a_2.a() runs only while cc.a_2.b() is positive.
        mediaService.scheduledStopSelf()
        if (cc.a_2.b() > 0) {
            cc.a_2.a()
        }
    }

    override fun f(
        mediaSession: z0_2,
        controller: x0_2,
        mediaItems: ImmutableList<*>,
        startIndex: Int,
        startPositionMs: Long
    ): SettableFuture<*> {
        // Items are resolved through B, then paired with t0_2 so the start index and position stay
        // with them.
        return D_2.c0(B(mediaSession, controller, mediaItems), t0_2(startIndex, startPositionMs))
    }

    override fun l(
        session: z0_2,
        controller: x0_2,
        rating: U_2
    ): ListenableFuture<*> {
        // Ratings are never applied; -6 is returned as for custom commands.
        return Futures.immediateFuture(G1_2(-6))
    }

    override fun x(
        session: z0_2,
        controller: x0_2,
        mediaId: String,
        rating: U_2
    ): ListenableFuture<*> {
        return Futures.immediateFuture(G1_2(-6))
    }
}
