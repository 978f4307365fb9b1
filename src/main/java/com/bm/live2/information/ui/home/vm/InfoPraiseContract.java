/*
 * Holds one empty presenter interface, which InfoPraisePresenter implements.
 */
package com.bm.live2.information.ui.home.vm;

public class InfoPraiseContract {

    public interface IInfoPraisePresenter {

    }
}
