package app.skin

import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import app.databinding.ActivityPreviewSkinBinding

/** The wallpaper preview as the file-item click names it: items are photoPaths, position is startPosition. */
typealias PreviewSkinDialog = PhotoPreviewDialog

@Suppress("UNCHECKED_CAST")
var PhotoPreviewDialog.items: ArrayList<*>?
    get() = photoPaths
    set(value) { photoPaths = value as ArrayList<String>? }

var PhotoPreviewDialog.position: Int
    get() = startPosition
    set(value) { startPosition = value }

/** The preview's quick menu (homeQuickMenu of activity_preview_skin). */
val ActivityPreviewSkinBinding.quickMenu: HomeQuickMenu
    get() = root.findViewById(R.id.homeQuickMenu)
