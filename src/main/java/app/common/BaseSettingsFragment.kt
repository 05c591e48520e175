/*
 * Other names for BaseFragment; all three are the same type.
 */
package app.common

typealias BaseSettingsFragment<VB> = BaseFragment<VB>

typealias BaseBindingFragment<VB> = BaseFragment<VB>

typealias BaseVBFragment<VB> = BaseFragment<VB>
