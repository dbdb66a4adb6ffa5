// Stand-in for an obfuscated customview interface that StubPlatformImpl implements without using any member.
package androidx.customview.widget

interface c_2
