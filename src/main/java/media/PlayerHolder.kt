/*
 * Holds one process-wide player controller, null until something assigns it.
 */
package media

import app.player.PlayerController

object PlayerHolder {
    @JvmStatic
    var playerController: PlayerController? = null
}
