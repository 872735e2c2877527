/*
 * Groups the home search screen's view, presenter and model interfaces. View and Model extend the
 * base contracts without adding members, and Presenter declares none.
 */
package com.brivovel.minle.ui.home.contract;

import com.brivovel.minle.common.BaseContract;

public interface HomeSearchContract {
    interface View extends BaseContract.Baseview {
    }

    interface Presenter {
    }

    interface Model extends BaseContract.Model {

    }
}
