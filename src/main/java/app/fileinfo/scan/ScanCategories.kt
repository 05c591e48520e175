package app.fileinfo.scan

object ScanCategories {
    /** Types opened by the document viewer. */
    val documentTypes = listOf("txt", "pdf", "docx", "xlsx", "ppt")

    /** Extensions of the categories the document tab gathers. */
    val list = listOf(".txt", ".pdf", ".docx", ".xlsx", ".ppt")
}
