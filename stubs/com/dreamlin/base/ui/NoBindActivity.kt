// Stand-in for the app's base library (com.dreamlin, served by no registry): the base activity.
package com.dreamlin.base.ui

import android.app.Activity
import android.app.Fragment

open class NoBindActivity : Activity() {

    // Shows the fragment kept under tag, or else the one that create makes, in the content view.
    fun navigateFragment(tag: String, create: () -> Fragment) {
        val fragment = fragmentManager.findFragmentByTag(tag) ?: create()
        fragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).commit()
    }
}
