/*
 * Checks how paths and type names map to categories. FileScanHelper.toInfo types a real directory
 * as FOLDER, and CategoryResolver.resolve picks a type from a path's extension. Given a bare type
 * name, resolve returns a category whose matches() accepts a set of paths.
 */
package app.fileinfo.scan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The file types behind the browser's tabs, the click handlers and the remote-push records. */
class CategoryResolverTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun pathsAreTypedByFolderOrExtension() {
        // newFolder makes a real directory, so the name Movies does not turn it into video. A null
        // category also fails this comparison.
        assertEquals("FOLDER", FileScanHelper.toInfo(tmp.newFolder("Movies")).category?.type)
        // Upper-case MKV still gives video, so the extension match ignores case.
        assertEquals("video", CategoryResolver.resolve("/mnt/usb/a.MKV").type)
        assertEquals("picture", CategoryResolver.resolve("/mnt/usb/a.jpg").type)
        assertEquals("apk", CategoryResolver.resolve("/mnt/usb/a.apk").type)
        assertEquals("docx", CategoryResolver.resolve("/mnt/usb/a.doc").type)
        assertEquals("other", CategoryResolver.resolve("/mnt/usb/a.bin").type)
    }

    @Test
    fun documentTabGathersEveryDocumentType() {
        // resolve gets a type name here, not a path.
        val tab = CategoryResolver.resolve("txt")
        assertTrue(tab is SpecialCategory)
        for (name in listOf("a.txt", "a.pdf", "a.docx", "a.xls", "a.pptx")) {
            // The file name is the assertion message, so a failure names the extension that
            // missed.
            assertTrue(name, tab.matches("/mnt/usb/$name"))
        }
        assertFalse(tab.matches("/mnt/usb/a.mp4"))
        assertEquals("none", CategoryResolver.resolve("none").type)
    }
}
