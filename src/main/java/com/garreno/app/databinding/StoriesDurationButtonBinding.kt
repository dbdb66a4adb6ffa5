package com.garreno.app.databinding

import android.widget.ImageView

/** View binding of StoriesDurationButton: its icon. */
class StoriesDurationButtonBinding(val icon: ImageView)
