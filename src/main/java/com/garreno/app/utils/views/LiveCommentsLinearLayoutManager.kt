package com.garreno.app.utils.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Vertical layout of the live screen's comment list. */
class LiveCommentsLinearLayoutManager(context: Context) : LinearLayoutManager(context)
