/*
 * Loads a user's book list and a letter-indexed catalogue of CusDataBean items, and submits an
 * edited book list. Each network call posts a LiveDataResult to bookListResult, indexListResult or
 * commitResult, and fixData first flags banned entries. After each book-list load, cacheBooks
 * keeps a deep copy in bookList, guarded by cacheVersion so that only the newest load's copy is
 * stored. hasChanged compares a list's ids and order against that copy. markSelected,
 * indexOfBookId and countSelected are list helpers that match books by bookId or by their selected
 * flag.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.entity.ComitBookBean;
import com.bm.live2.baselib.api.entity.ComitBookReqBody;
import com.bm.live2.baselib.api.entity.CusDataBean;
import com.bm.live2.baselib.api.entity.CusResDataBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.R;
import com.bm.live2.score.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CompanyVM extends BaseViewModel {
    /**
     * Holds a detached copy of the most recently loaded book list, not the instance handed to
     * observers, so later edits to the posted list do not affect it. It is null before any load
     * and after a failed or empty load.
     */
    private List<CusDataBean> bookList;
    /**
     * Incremented on every cacheBooks call. Each background copy captures the current value and is
     * only stored if no newer call happened in the meantime.
     */
    private int cacheVersion;

    private MatchHttpApi matchApi = new MatchHttpApi();
    public MutableLiveData<LiveDataResult<List<CusDataBean>>> bookListResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<CusDataBean>>> indexListResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> commitResult = new MutableLiveData<>();

    /**
     * Holds names already upper-cased, so that fixData can match them case-insensitively by
     * upper-casing each item's cnName as well.
     */
    private static List<String> banNames = new ArrayList<>();

    static {

        banNames.add(StringChartEncrypt.bt.toUpperCase());
        banNames.add(StringChartEncrypt.wlxer.toUpperCase());
        banNames.add(StringChartEncrypt.acai.toUpperCase());
        banNames.add(StringChartEncrypt.jbbo.toUpperCase());
        banNames.add(StringChartEncrypt.hg_hg.toUpperCase());
    }

    /**
     * Sets the ban flag on every non-null item, overwriting any earlier value. Each such item
     * needs a non-null cnName, because toUpperCase is called on it directly.
     */
    private static void fixData(List<CusDataBean> dataBeans) {
        if (dataBeans != null) {
            for (CusDataBean data : dataBeans) {
                if (data != null) {
                    data.setBan(banNames.contains(data.getCnName().toUpperCase()));
                }
            }
        }

    }

    /**
     * Makes a deep copy by serializing srcBean to JSON and parsing it back on a worker thread,
     * then hands the copy to listener. If the round trip throws or yields null, the listener
     * receives a new empty CusDataBean instead. A null srcBean returns without calling the
     * listener at all.
     */
    public void cloneBean(final CusDataBean srcBean, OnRxMainListener<CusDataBean> listener) {
        if (srcBean == null) {
            return;
        }
        RxScheduler.schedule(new OnRxSubListener<CusDataBean>() {
            @Override
            public CusDataBean onSubThread() {
                CusDataBean destBean = null;
                try {
                    Gson gson = new Gson();
                    destBean = gson.fromJson(gson.toJson(srcBean), CusDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (destBean == null) {
                    destBean = new CusDataBean();
                }
                return destBean;
            }
        }, listener);
    }

    public CompanyVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sets selected on each non-null bean to whether its bookId appears in targetList. This is a
     * linear search per bean, so the cost grows with the product of both list sizes.
     */
    public void markSelected(List<CusDataBean> targetList, List<CusDataBean> beans) {
        if (beans != null) {
            for (CusDataBean item : beans) {
                if (item != null) {
                    item.setSelected(indexOfBookId(item.getBookId(), targetList) > -1);
                }
            }
        }
    }

    /**
     * Loads the catalogue and flattens it into one list grouped "#" first, then A to Z. It flags
     * banned entries before posting the list. On failure, an empty server message is replaced by
     * the e_p string resource.
     */
    public void loadIndexList() {
        matchApi.fetchCusResData(new ScopeCallback<CusResDataBean>(this) {
            @Override
            public void onSuccess(CusResDataBean data) {
                List<CusDataBean> indexList = buildIndexList(data);
                fixData(indexList);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(indexList);
                indexListResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString2(R.string.e_p) : errorMsg);
                indexListResult.setValue(result);
            }
        });
    }

    /**
     * The order of these calls fixes the display order of the groups, and letters with a null or
     * empty group add nothing. The data argument must be non-null.
     */
    private List<CusDataBean> buildIndexList(CusResDataBean data) {
        List<CusDataBean> resultList = new ArrayList<>();
        String noneLetter = "#";
        this.addLetterGroup(noneLetter, resultList, data.getNumberLeadList());
        this.addLetterGroup("A", resultList, data.getA());
        this.addLetterGroup("B", resultList, data.getB());
        this.addLetterGroup("C", resultList, data.getC());
        this.addLetterGroup("D", resultList, data.getD());
        this.addLetterGroup("E", resultList, data.getE());
        this.addLetterGroup("F", resultList, data.getF());
        this.addLetterGroup("G", resultList, data.getG());
        this.addLetterGroup("H", resultList, data.getH());
        this.addLetterGroup("I", resultList, data.getI());
        this.addLetterGroup("J", resultList, data.getJ());
        this.addLetterGroup("K", resultList, data.getK());
        this.addLetterGroup("L", resultList, data.getL());
        this.addLetterGroup("M", resultList, data.getM());
        this.addLetterGroup("N", resultList, data.getN());
        this.addLetterGroup("O", resultList, data.getO());
        this.addLetterGroup("P", resultList, data.getP());
        this.addLetterGroup("Q", resultList, data.getQ());
        this.addLetterGroup("R", resultList, data.getR());
        this.addLetterGroup("S", resultList, data.getS());
        this.addLetterGroup("T", resultList, data.getT());
        this.addLetterGroup("U", resultList, data.getU());
        this.addLetterGroup("V", resultList, data.getV());
        this.addLetterGroup("W", resultList, data.getW());
        this.addLetterGroup("X", resultList, data.getX());
        this.addLetterGroup("Y", resultList, data.getY());
        this.addLetterGroup("Z", resultList, data.getZ());
        return resultList;
    }

    /**
     * Appends the items of newList to oldList in place, so oldList is the destination and the
     * items themselves are mutated. Only the middle item receives the letter, and every other item
     * gets "". For example, 4 items give index 1, 5 items give index 2, and 1 item gives index 0.
     */
    private void addLetterGroup(String letter, List<CusDataBean> oldList, List<CusDataBean> newList) {
        if (newList == null || newList.isEmpty()) {
            return;
        }
        int count = newList.size();
        // the group's letter is shown on its middle item
        int index = count % 2 == 0 ? (count / 2) - 1 : (count - 1) / 2;
        for (int i = 0; i < count; i++) {
            CusDataBean item = newList.get(i);
            if (i == index) {
                item.setHeadLetter(letter);
            } else {
                item.setHeadLetter("");
            }

            // Marks the final item of each group, so a group with a single item has it as both
            // header and last.
            item.setLast(count - 1 == i);
            oldList.add(item);
        }
    }

    /**
     * Returns the position of the first non-null item whose bookId equals bookId. It returns -1
     * when there is no match, when bookId is null or empty, or when the list is null.
     */
    public int indexOfBookId(String bookId, List<CusDataBean> beans) {
        if (TextUtils.isEmpty(bookId) || beans == null) {
            return -1;
        }
        for (int i = 0; i < beans.size(); i++) {
            CusDataBean item = beans.get(i);
            if (item != null) {
                if (bookId.equals(item.getBookId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Uses the cached fetch variant. Unlike loadSavedBooks, it posts a result with no tag, so
     * observers can tell the two sources apart.
     */
    public void loadBookList() {
        matchApi.fetchCusDataListCached(new ScopeCallback<List<CusDataBean>>(this) {
            @Override
            public void onSuccess(List<CusDataBean> data) {
                fixData(data);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(data);
                bookListResult.setValue(result);
                // The snapshot is taken after posting, so the copy work runs on a worker thread
                // and does not delay the observer.
                cacheBooks(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString2(R.string.e_p) : errorMsg);
                bookListResult.setValue(result);
                // Passing null clears the snapshot, so hasChanged afterwards reports true for any
                // non-empty list.
                cacheBooks(null);
            }
        });
    }

    public int countSelected(List<CusDataBean> beans) {
        int count = 0;
        if (beans != null) {
            for (CusDataBean item : beans) {
                if (item != null && item.isSelected()) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * The version is bumped before the branch, so even the synchronous null or empty path
     * invalidates any copy still running. For example, a load at version 1 starts copying, then a
     * failure at version 2 sets bookList to null; when the first copy returns, 1 differs from 2
     * and the copy is dropped.
     */
    private void cacheBooks(List<CusDataBean> dataList) {
        final int version = ++cacheVersion;
        if (dataList != null && !dataList.isEmpty()) {
            RxScheduler.schedule(new OnRxSubListener<List<CusDataBean>>() {
                @Override
                public List<CusDataBean> onSubThread() {
                    List<CusDataBean> destList = new ArrayList<>();
                    // If the JSON round trip throws, destList stays the empty list created above.
                    try {
                        Gson gson = new Gson();
                        destList = gson.fromJson(gson.toJson(dataList), new TypeToken<List<CusDataBean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return DefaultV.nonNull(destList);
                }
            }, new OnRxMainListener<List<CusDataBean>>() {
                @Override
                public void onMainThread(@NonNull List<CusDataBean> cusDataBeans) {
                    // Runs on the main thread, where the synchronous branch also writes bookList
                    // and cacheVersion.
                    if (version == cacheVersion) {
                        bookList = cusDataBeans;
                    }
                }
            });
        } else {
            bookList = dataList;
        }
    }

    /**
     * Reports false for a null or empty newList, and true when there is no snapshot or when the
     * sizes differ. Otherwise it compares bookIds position by position, skipping positions where
     * either bean is null or the old id is empty. Only ids and their order count: the old list [a,
     * b] against the new list [b, a] returns true at index 0, while a changed top flag alone
     * returns false.
     */
    public boolean hasChanged(List<CusDataBean> newList) {
        if (newList == null || newList.isEmpty()) {
            return false;
        }
        if (bookList == null) {
            return true;
        }
        if (bookList.size() != newList.size()) {
            return true;
        }
        for (int i = 0; i < newList.size(); i++) {
            CusDataBean oldBean = bookList.get(i);
            CusDataBean newBean = newList.get(i);
            if (oldBean != null && newBean != null && !TextUtils.isEmpty(oldBean.getBookId())) {
                if (!oldBean.getBookId().equals(newBean.getBookId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the uncached fetch and tags the result Boolean.TRUE, which is the only thing that
     * distinguishes its success results in bookListResult from those of loadBookList.
     */
    public void loadSavedBooks() {
        matchApi.fetchCusDataList(new ScopeCallback<List<CusDataBean>>(this) {
            @Override
            public void onSuccess(List<CusDataBean> data) {
                fixData(data);
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setData(data);
                result.setTag(Boolean.TRUE);
                bookListResult.setValue(result);
                cacheBooks(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<CusDataBean>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString2(R.string.e_p) : errorMsg);
                bookListResult.setValue(result);
                cacheBooks(null);
            }
        });
    }

    /**
     * Does nothing for a null or empty list, so commitResult is not updated in that case.
     * Otherwise, each item must be non-null, and the request keeps the list's order, sending for
     * every book its top flag, id, add time and isDefault value.
     */
    public void commitBooks(List<CusDataBean> newList) {
        if (newList == null || newList.size() == 0) {
            return;
        }
        ComitBookReqBody reqBody = new ComitBookReqBody();
        List<ComitBookBean> comitBooks = new ArrayList<>();
        for (CusDataBean item : newList) {
            boolean isTop = item.isTop();
            String bookId = item.getBookId();
            ComitBookBean book = new ComitBookBean();
            book.setTop(isTop);
            book.setBookId(StringUtils.nullToEmpty(bookId));
            book.setAddTime(item.getAddTime());
            book.setIsDefault(item.getIsDefault());
            comitBooks.add(book);
        }
        reqBody.setComitBookList(comitBooks);
        matchApi.submitComitBook(reqBody, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                commitResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString2(R.string.e_p) : errorMsg);
                commitResult.setValue(result);
            }
        });
    }

}
