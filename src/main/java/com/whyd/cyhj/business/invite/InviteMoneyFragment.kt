/*
 * Fragment whose whole view is one TextView built in code, with no layout resource and no
 * arguments.
 */
package com.whyd.cyhj.business.invite

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class InviteMoneyFragment : Fragment() {

    /**
     * Builds a new view on every call, using the host activity as its context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(activity).apply { text = "邀请赚钱" }
}
