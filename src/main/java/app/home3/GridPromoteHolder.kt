package app.home3

/** ItemClickHandler kind 9 knows the promote card holder by this name. */
typealias GridPromoteHolder = app.home.promote.HomeGridPromoteViewHolder<*>
