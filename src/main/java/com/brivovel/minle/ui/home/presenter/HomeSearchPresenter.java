/*
 * Binds the home search view type to BasePresenter and implements the empty presenter contract,
 * adding no members of its own.
 */
package com.brivovel.minle.ui.home.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.home.contract.HomeSearchContract;

public class HomeSearchPresenter extends BasePresenter<HomeSearchContract.View> implements HomeSearchContract.Presenter {
}
