package app.databinding

/** The first-row promote card (PromoteGridAdapter's other variants). */
typealias ItemPromoteFirstBinding = PromoteItemBindingBase

/** The second-row promote card (PromoteGridAdapter variant 0; its slots are offset by 3). */
typealias ItemPromoteSecondBinding = PromoteBindingBase
