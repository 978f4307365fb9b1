/*
 * Shows captured entries in an expandable list and the fields of one entry in a second list.
 * onResume asks GetCaptureDataUtils to load the items, and the result arrives through showItems as
 * the CallBackSlide callback. showItems installs a CaptureUIAdapter that shares the content
 * adapter, loads the content of the first entry's first sub item, and opens the start drawer a
 * second later. Every touch passes through a gesture detector, so a rightward fling anywhere opens
 * the drawer. The floating button clears the cache, reloads the items and empties the content
 * list.
 */
package capture.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import capture.RxHttpConstant;
import capture.ui.adapter.CaptureContentAdapter;
import capture.ui.adapter.CaptureUIAdapter;
import capture.utils.CacheUtils;
import capture.utils.GetCaptureDataUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.rxhttp.R;

import java.util.List;

public class CaptureInfoActivity extends AppCompatActivity implements GetCaptureDataUtils.CallBackSlide {

  private RecyclerView listView;

  private CaptureContentAdapter contentAdapter;

  private GestureDetector gestureDetector;

  private DrawerLayout drawerLayout;

  /**
   * Creates the content adapter and the gesture detector that showItems and dispatchTouchEvent
   * use, so it must run in onCreate before either can be called.
   */
  private void initView() {
    listView = (RecyclerView) findViewById(R.id.rvList);
    RecyclerView contentView = (RecyclerView) findViewById(R.id.rvContent);
    drawerLayout = findViewById(R.id.drawer_layout);
    listView.setLayoutManager(new LinearLayoutManager(this));
    contentView.setLayoutManager(new LinearLayoutManager(this));
    contentView.setAdapter(contentAdapter = new CaptureContentAdapter(this));
    gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float distanceX = e2.getX() - e1.getX();
        float distanceY = e2.getY() - e1.getY();
        // A fling counts when the finger moved right more than it moved vertically, or when the
        // horizontal speed is rightward and larger than the vertical speed. For example, 200 px
        // right and 50 px down qualifies.
        return ((distanceX > 0 && distanceX > Math.abs(distanceY)) || (velocityX > 0 && (velocityX) > Math.abs(velocityY)) );
      }
    });
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // A qualifying fling is consumed here and never reaches the child views.
    if (gestureDetector.onTouchEvent(ev)) {
      drawerLayout.openDrawer(Gravity.START);
      return true;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void showItems(List<UIItemEntity> list) {
    // A new adapter is built on each load, which drops any expand state from the previous list.
    CaptureUIAdapter adapter = new CaptureUIAdapter(list, contentAdapter);
    listView.setAdapter(adapter);
    // Content is loaded only when the first entry has at least one sub item, using the key of that
    // entry and the key of its first sub item.
    if (list.size() > 0 && null != list.get(0).subItems && list.get(0).subItems.size() > 0) {
      GetCaptureDataUtils.loadContent(
          this,
          list.get(0).key,
          list.get(0).subItems.get(0).key,
          new GetCaptureDataUtils.CallBack() {
            @Override
            public void onResult(List<CaptureContentAdapter.Entity> list) {
              contentAdapter.setData(list);
            }
          });
    }
    // The drawer opens 1000 ms after each delivery of items, including reloads from onResume and
    // from the clear button.
    handler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            drawerLayout.openDrawer(Gravity.START);
          }
        },
        1000);
  }

  /**
   * Handler() with no Looper binds to the thread that builds the activity, so the delayed drawer
   * opening runs on that thread.
   */
  private Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.l_5);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    setTitle(RxHttpConstant.CAPTURE_TITLE);
    FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
    fab.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Order matters: the cache is cleared first, so the reload sees the emptied data, and
            // then the old content rows are removed.
            CacheUtils.getInstance().clear();
            GetCaptureDataUtils.loadItems(CaptureInfoActivity.this);
            contentAdapter.clear();
            Snackbar.make(view, RxHttpConstant.CLEARED_TIP, Snackbar.LENGTH_SHORT)
                .setAction(RxHttpConstant.SNACKBAR_ACTION, null)
                .show();
          }
        });
    initView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    GetCaptureDataUtils.loadItems(this);
  }
}
