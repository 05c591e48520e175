package maintenance

/** An item ordered by its index (SortComparator mode 0). */
class PathSegment(val index: Int)
