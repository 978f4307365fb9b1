/*
 * Tests of InfoHotListVM's paging rules against an ApiServer serving the "info" records. Each test
 * sets a list parameter, calls refresh and waits until newsLiveData holds a value, then reads the
 * result's success flag, data, tag or error code. The first test then calls loadMore and reads
 * loadMoreLiveData at once.
 */
package com.bm.live2.information.ui.home.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bm.live.host.StandIn;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.information.ui.home.bean.InfoListParam;
import com.bm.live2.information.data.InfoNews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** The hot list's rules: one page published with its news, the end of paging, and "no data" as an error. */
@RunWith(RobolectricTestRunner.class)
public class InfoHotListVMTest {

    private ApiServer server;
    /**
     * A new view model for each test, so no page state carries over between tests.
     */
    private InfoHotListVM vm;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("info");
        vm = new InfoHotListVM(ApplicationProvider.<Application>getApplicationContext());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lastPageOfNewsIsPublishedAndLoadMoreThenReportsTheEnd() throws Exception {
        // The second argument "1" gets a page of news from the records; the next test's "9" gets
        // neither news nor a header.
        vm.setListParam(new InfoListParam("0", "1", "1", "", "0"));
        vm.refresh();
        // The result of await is not asserted; if it times out, the reads below fail on a null
        // value.
        StandIn.await(() -> vm.newsLiveData.getValue() != null);
        assertTrue(vm.newsLiveData.getValue().isSuccessed());
        // Index 1 is the page's second item, which must be the news with id h2.
        assertEquals("h2", ((InfoNews) vm.newsLiveData.getValue().getData().get(1)).getId());
        // No banners came: the tag says so.
        assertEquals(false, vm.newsLiveData.getValue().getTag());

        // Read right after loadMore without waiting: the test expects the end of paging to be
        // published at once.
        vm.loadMore();
        assertFalse(vm.loadMoreLiveData.getValue().isSuccessed());
        // Integer.MAX_VALUE is the error code that marks the end of paging.
        assertEquals(Integer.MAX_VALUE, vm.loadMoreLiveData.getValue().getErrorCode());
    }

    @Test
    public void noNewsAndNoHeaderIsPublishedAsNoData() throws Exception {
        vm.setListParam(new InfoListParam("0", "9", "1", "", "0"));
        vm.refresh();
        StandIn.await(() -> vm.newsLiveData.getValue() != null);
        assertFalse(vm.newsLiveData.getValue().isSuccessed());
        // Integer.MIN_VALUE is the error code for no data.
        assertEquals(Integer.MIN_VALUE, vm.newsLiveData.getValue().getErrorCode());
    }
}
