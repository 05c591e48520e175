package scroll

import android.view.View

/** A scrolling view kept by the second form of AppManagerScrollBaseBinding. */
class ScrollViewHolder(val view: View)
