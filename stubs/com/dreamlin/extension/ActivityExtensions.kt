// Stand-in for the app's base library (com.dreamlin, served by no registry): activity extensions.
package com.dreamlin.extension

import android.app.Activity
import android.content.Intent
import android.os.Bundle

fun Activity.openActivity(cls: Class<out Activity>, bundle: Bundle) {
    startActivity(Intent(this, cls).putExtras(bundle))
}
