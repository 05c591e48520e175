/*
 * Shows a localized toast from a string resource on this activity.
 */
package ext

import android.app.Activity
import android.widget.Toast

fun Activity.showToast(resId: Int, duration: Int) = Toast.makeText(this, resId, duration).show()
