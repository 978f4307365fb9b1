// Stand-in for RxHttp's sample paged list (rxhttp.wrapper.entity.PageList):
// a page of rows plus the total count.
package rxhttp.wrapper.entity;

import java.util.List;

public class PageList<T> {
    private int curPage;
    private int pageCount;
    private int totalPage;
    private int total;
    private List<T> datas;

    public PageList() {
    }

    public PageList(List<T> datas) {
        this.datas = datas;
    }

    public List<T> getDatas() { return datas; }

    public int getTotal() { return total; }

    public int getCurPage() { return curPage; }

    public int getPageCount() { return pageCount; }

    public int getTotalPage() { return totalPage; }

    public void setDatas(List<T> datas) { this.datas = datas; }

    public void setTotal(int total) { this.total = total; }
}
