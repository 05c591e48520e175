/*
 * One theme entry with a name, a preview string and an Int type.
 */
package ansh0.ehgo4.ex1k8.data.model

data class ThemeInfo(
    val name: String,
    val preview: String,
    val themeType: Int
)
