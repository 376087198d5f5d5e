package com.torsavio.module.business.presenters

import android.view.View

/** Presents a view's tap as opening one of the app's routes. */
object ClickPresenter {
    fun bind(view: View, path: String) {
        view.setOnClickListener(`ClickPresenter$5`(path))
    }
}
