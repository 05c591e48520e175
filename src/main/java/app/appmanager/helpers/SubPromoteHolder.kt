package app.appmanager.helpers

import app.databinding.SubPromoteBaseBinding

/** A promo row holder whose binding AppListToggleAction expands and collapses. */
interface SubPromoteHolder {
    fun getBinding(): SubPromoteBaseBinding?
}
