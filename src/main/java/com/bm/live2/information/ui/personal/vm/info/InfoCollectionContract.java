/*
 * Groups two marker interfaces for the collection screen; neither declares any method.
 */
package com.bm.live2.information.ui.personal.vm.info;

public interface InfoCollectionContract {

    interface CollectionPresenter {

    }

    interface CollectionView {

    }

}
