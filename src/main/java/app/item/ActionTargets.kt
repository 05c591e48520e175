package app.item

import android.view.View
import ansh0.ehgo4.ex1k8.R
import app.databinding.ActivitySwitchSkinBinding
import app.databinding.AppGroupDialogBinding
import app.databinding.DialogAppGroupBinding
import app.databinding.FragmentHomeBinding
import app.databinding.FragmentSettingsBinding
import databinding.HomeBinding

/** The loading include of a screen: its LoadingView (id loading). */
class LoadingBinding(val loadingView: View)

val FragmentHomeBinding.loading get() = LoadingBinding(root.findViewById(R.id.loading))
val ActivitySwitchSkinBinding.loading get() = LoadingBinding(root.findViewById(R.id.loading))
val HomeBinding.loading get() = LoadingBinding(root.findViewById(R.id.loading))

/** The speed page's title (ActionRunner 5 marks it selected so a long title scrolls). */
val FragmentSettingsBinding.titleText get() = titleView

/** The group picker's first focus: its radio-group row (ActionRunner 16, posted by the picker). */
val DialogAppGroupBinding?.defaultButton get() = this!!.llRadioGroup

/** The add-to-group dialog's first focus: its list (ActionRunner 17). */
val AppGroupDialogBinding.defaultButton get() = recyclerView
