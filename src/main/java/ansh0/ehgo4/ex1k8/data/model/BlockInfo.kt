/*
 * Pairs two nullable package lists; equality and hashing treat a null list as distinct from an
 * empty one.
 */
package ansh0.ehgo4.ex1k8.data.model

data class BlockInfo(
    val black: List<PkgInfo>?,
    val cleanWhite: List<PkgInfo>?
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BlockInfo) return false
        if (black != o.black) return false
        if (cleanWhite != o.cleanWhite) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list adds 0, so a BlockInfo with both lists null hashes to 0.
        var result = black?.hashCode() ?: 0
        result = 31 * result + (cleanWhite?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BlockInfo(black=$black, cleanWhite=$cleanWhite)"
    }
}
