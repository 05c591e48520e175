package ansh0.ehgo4.ex1k8.set.fragment.about

/** Payload of /api/aboutUs: the introduction and two captioned pictures. */
data class AboutInfo(
    val introduction: String?,
    val leftTopText: String?,
    val leftBottomText: String?,
    val leftPicUrl: String?,
    val rightTopText: String?,
    val rightBottomText: String?,
    val rightPicUrl: String?
)
