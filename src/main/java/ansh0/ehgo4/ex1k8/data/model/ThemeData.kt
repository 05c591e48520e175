/*
 * Pairs a theme list with a Long theme type, while ThemeInfo uses Int.
 */
package ansh0.ehgo4.ex1k8.data.model

data class ThemeData(
    val themeList: List<ThemeInfo>,
    val themeType: Long
)
