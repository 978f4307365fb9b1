/*
 * Wraps a list of ComitBookBean entries under the single comitBookList key, in the shape of the
 * sample in the class comment.
 */
package com.bm.live2.baselib.api.entity;

import java.io.Serializable;
import java.util.List;

public class ComitBookReqBody implements Serializable {

    /**
     * comitBookList : [{"bookId":"134","addTime":"1588047345948","isTop":true,"isDefault":"0"},{"bookId":"60","addTime":"1588047345948","isTop":false,"isDefault":"1"},{"bookId":"182","addTime":"1588047345948","isTop":true,"isDefault":"0"}]
     */

    private List<ComitBookBean> comitBookList;

    public List<ComitBookBean> getComitBookList() {
        // Returns the stored list, or null if no list was ever set.
        return comitBookList;
    }

    public void setComitBookList(List<ComitBookBean> comitBookList) {
        this.comitBookList = comitBookList;
    }


}
