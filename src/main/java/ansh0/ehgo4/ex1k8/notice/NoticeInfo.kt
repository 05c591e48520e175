package ansh0.ehgo4.ex1k8.notice

/**
 * 消息数据
 * @property type         通知类型
 * @property content      通知内容
 * @property effectWay    通知效果
 * @property startTime    开始时间
 * @property endTime      结束时间
 * @property extent       显示范围
 * @property position     显示位置
 * @property speed        显示速度
 * @property showTimes    显示次数
 * @property hideByUser   用户手动隐藏
 */
data class NoticeInfo(
    val type: Int = -1,
    val content: String?,
    val effectWay: Int = -1,
    val startTime: Long = -1,
    val endTime: Long = -1,
    val extent: Int,
    val position: Int = 2,
    val speed: Int = 3,
    val showTimes: Int,
    var hideByUser: Boolean = false
) {
    // hideByUser 不参与比较
    override fun equals(other: Any?): Boolean {
        // hideByUser is ignored, so two notices differing only in that flag are equal.
        if (other !is NoticeInfo) return false
        return type == other.type && content == other.content && effectWay == other.effectWay &&
            startTime == other.startTime && endTime == other.endTime && extent == other.extent &&
            position == other.position && speed == other.speed && showTimes == other.showTimes
    }

    /**
     * Uses the same fields as equals and leaves out hideByUser, keeping equal notices on equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + effectWay
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + extent
        result = 31 * result + position
        result = 31 * result + speed
        result = 31 * result + showTimes
        return result
    }
}
