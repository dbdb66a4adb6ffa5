/*
 * Parses clip JSON with plain Gson and checks that each key lands in its field, nested buttons
 * included, and that an empty object leaves the checked fields null.
 */
package app.clips.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ClipJsonTest {
    @Test
    fun readsEveryFieldAndLeavesAbsentKeysNull() {
        val json = """{"id":7,"video_url":"http://h/v.m3u8","title":"T","description":"D","liked":true,
            "primary_button":{"label":"Buy","image_type":"cart","action":{"can_access":true,"type":"PAYWALL","url":"u"}},
            "secondary_button":{"label":"More"}}"""
        val clip = Gson().fromJson(json, Clip::class.java)
        assertEquals(7, clip.id)
        assertEquals("http://h/v.m3u8", clip.videoUrl)
        assertEquals("T", clip.title)
        assertEquals("D", clip.description)
        assertEquals(CtaClip("Buy", "cart", ClipAction(true, "PAYWALL", "u")), clip.primaryButton)
        // A button with only a label parses with a null image type and a null action.
        assertEquals(CtaClip("More", null, null), clip.secondaryButton)
        assertTrue(clip.isLiked)
        assertFalse(clip.isLoadingItem)

        val empty = Gson().fromJson("{}", Clip::class.java)
        assertNull(empty.id); assertNull(empty.videoUrl); assertNull(empty.primaryButton); assertNull(empty.liked)
        // With liked null, isLiked still reads false, and isLoadingItem stays false in both clips.
        assertFalse(empty.isLiked)
        assertFalse(empty.isLoadingItem)
    }
}
