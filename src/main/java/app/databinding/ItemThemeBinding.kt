package app.databinding

/** The theme row binding: the item_model layout's binding. */
typealias ItemThemeBinding = ItemModelBinding
