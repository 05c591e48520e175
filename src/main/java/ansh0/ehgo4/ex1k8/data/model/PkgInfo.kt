/*
 * Wraps one nullable package name and prints it through an explicit toString.
 */
package ansh0.ehgo4.ex1k8.data.model

data class PkgInfo(
    val packageName: String?
) {
    override fun toString(): String {
        return "PkgInfo(packageName=$packageName)"
    }
}
