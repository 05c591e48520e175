/*
 * Names app.common.BaseFragment, with its type parameter, in the settings package.
 */
package app.settings

typealias BaseFragment<VB> = app.common.BaseFragment<VB>
