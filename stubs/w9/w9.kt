// Stand-in for the obfuscated app models under w9: an icon (drawable and its description) and a screen title.
package w9

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class a_2(@DrawableRes val drawable: Int, @StringRes val description: Int)

class b_2(@StringRes val e: Int)
