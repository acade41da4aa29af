/*
 * Shows InviteMoneyFragment through navigateFragment, passing its class name and a factory, and
 * does nothing for a null, destroyed or finishing activity.
 */
package app.core

import com.dreamlin.base.ui.NoBindActivity
import com.whyd.cyhj.business.invite.InviteMoneyFragment

object InviteNavigator {
    fun showInviteFragment(activity: NoBindActivity?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        activity.navigateFragment("com.whyd.cyhj.business.invite.InviteMoneyFragment") {
            InviteMoneyFragment()
        }
    }
}
