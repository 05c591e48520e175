package app.ui.home

/** ItemClickHandler kind 2: the screensaver upload dialog (QR code and uploaded files). */
typealias ScreensaverUploadDialog = HomeGridFragment
