/*
 * Groups an empty view interface and an empty presenter interface; neither declares methods.
 */
package com.bm.live2.information.ui.home.vm;

public class InfoContract {

    public interface IInfoView {

    }

    public interface IInfoPresenter {

    }

}
