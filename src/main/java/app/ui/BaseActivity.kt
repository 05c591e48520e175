/*
 * Gives com.tv.base.ui.BaseActivity its name in app.ui.
 */
package app.ui

typealias BaseActivity = com.tv.base.ui.BaseActivity
