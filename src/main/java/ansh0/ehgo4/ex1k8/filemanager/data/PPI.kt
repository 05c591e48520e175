/*
 * Maps pixel counts to resolution labels: each constant holds a nominal height-times-width count,
 * its display text, and an inclusive range whose top is the lower bound of the next larger
 * constant.
 */
package ansh0.ehgo4.ex1k8.filemanager.data

enum class PPI(@JvmField val value: Int, @JvmField val text: String, @JvmField val range: IntRange) {
    A8K(4320 * 7680, "8K", 4320 * 4800..Int.MAX_VALUE),
    A4K(2160 * 3840, "4K", 5990400..A8K.range.first),
    A1440P(1440 * 2560, "1440P", 1440 * 2000..A4K.range.first),
    A1080P(1080 * 1920, "1080P", 1497600..A1440P.range.first),
    A720P(720 * 1280, "720P", 720 * 880..A1080P.range.first),
    A640P(480 * 720, "480P", 480 * 520..A720P.range.first),
    A320P(320 * 480, "320P", 141600..A640P.range.first),
    A270P(270 * 480, "270P", 84400..A320P.range.first),
    /**
     * Ranges step down from A8K, capped at Int.MAX_VALUE, to this one, which starts at 0.
     */
    A140P(140 * 280, "140P", 0..A270P.range.first);
}
