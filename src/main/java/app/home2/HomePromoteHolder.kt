package app.home2

/** ItemClickHandler kind 8 (the home3 grid's clicks) knows the home3 promote tile holder by this name. */
typealias HomePromoteHolder = app.home3.PromoteItemHolder
