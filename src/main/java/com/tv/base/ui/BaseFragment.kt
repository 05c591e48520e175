/*
 * Abstract Fragment base adding no members; subclasses supply all behaviour.
 */
package com.tv.base.ui

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
