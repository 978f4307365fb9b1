/*
 * Abstract BaseFragment subclass that adds nothing; subclasses implement all of BaseFragment's
 * abstract hooks.
 */
package com.bm.live2.common.base;

public abstract class BaseHomeFragment extends BaseFragment {

}
