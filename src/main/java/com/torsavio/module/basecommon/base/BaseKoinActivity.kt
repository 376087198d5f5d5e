/*
 * Base screen that fixes the order of setup steps, so a subclass only supplies its layout, title,
 * optional up icon, up-button action and three init hooks.
 */
package com.torsavio.module.basecommon.base

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * Screen template: lays out getLayoutId(), titles the action bar, wires its home icon to the
 * navigation listener, then runs initData, initView and registerListener in that order.
 */
abstract class BaseKoinActivity : AppCompatActivity() {
    val context: Context
        get() = this

    abstract fun getLayoutId(): Int
    /**
     * Null keeps the up indicator off, and only a non-null icon turns home-as-up on.
     */
    open fun getNavigationIcon(): Int? = null
    abstract fun getBarTitle(): String
    abstract fun getNavigationListener(): () -> Unit
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initView()
    abstract fun registerListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Null when the theme has no action bar, in which case the title and icon are skipped.
        supportActionBar?.let { bar ->
            bar.title = getBarTitle()
            getNavigationIcon()?.let {
                bar.setHomeAsUpIndicator(it)
                bar.setDisplayHomeAsUpEnabled(true)
            }
        }
        // Runs after setContentView, so the hooks can already find the layout's views.
        initData(savedInstanceState)
        initView()
        registerListener()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is handled here and consumed by returning true, while every other item
        // goes to the default handling.
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        getNavigationListener().invoke()
        return true
    }

    fun closeActivity() {
        finish()
    }
}
