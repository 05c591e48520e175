package app.poster.model

import java.io.File

/** A poster image stored on the device. */
class PosterFile(val file: File)
