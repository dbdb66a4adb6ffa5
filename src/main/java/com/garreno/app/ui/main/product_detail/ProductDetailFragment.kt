package com.garreno.app.ui.main.product_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import modules.ModuleListAdapter

/** A product's detail: its module list and the lessons of the open module. */
class ProductDetailFragment : Fragment() {
    val adapter = ModuleListAdapter(this)

    /** The lessons shown under the open module; null when none is open. */
    var lessons: List<Lesson>? = null
        private set

    fun appendLessons(lessons: List<Lesson>?) {
        this.lessons = lessons
    }

    /** Lays out [module] open or closed, and shows its lessons when [append]. */
    fun composeModule(module: Module, open: Boolean, append: Boolean) {
        if (append) appendLessons(if (open) module.lessons else null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProductDetailFragment.adapter
        }
}
