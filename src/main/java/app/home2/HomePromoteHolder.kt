package app.home2

/** ItemClickHandler kind 8 knows the promote card holder by this name. */
typealias HomePromoteHolder = app.home.promote.HomeGridPromoteViewHolder<*>
