/*
 * Base dialog fragment that inflates a subclass layout and runs a fixed sequence of hooks once the
 * view exists. The Dialog is configured in two stages. onViewCreated applies cancel rules and a
 * transparent background through setupDialog, between initView and initData. onActivityCreated
 * then sets the window size, gravity and dimming from the flag fields. Flags are read at those
 * points, so setters must be called before the fragment is shown. Dismissal is forwarded to an
 * optional listener, and showDialog swallows failures from show.
 */
package com.bm.live2.match.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.CustomDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bm.live2.common.utils.ClassUtil;

public abstract class BaseDialogFragment extends CustomDialogFragment implements View.OnClickListener {

  /**
   * Assigned only in onAttach when the host context is an AppCompatActivity; for any other context
   * it stays null.
   */
  private AppCompatActivity activity;
  private View rootView;
  /**
   * 背景是否变暗
   */
  private boolean dimBackground = true;

  /**
   * fullWidth and fullHeight pick MATCH_PARENT or WRAP_CONTENT per axis in onActivityCreated; with
   * these defaults the window is full width and as tall as its content.
   */
  private boolean fullWidth = true;
  private boolean fullHeight = false;
  /**
   * 当为true时，dialog 的宽跟高都是填充父容器
   */
  private boolean matchHeight = false;

  /**
   * 位于底部展示
   */
  private boolean bottomGravity = false;

  /**
   * Takes effect only if called before onActivityCreated, where the flag is read.
   */
  public void setBottomGravity(boolean bottomGravity) {
    this.bottomGravity = bottomGravity;
  }

  /**
   * Read by setupDialog during onViewCreated, so setCancelable has to be called before the view is
   * created to have any effect.
   */
  private boolean cancelable = true;

  /**
   * must implementation
   */
  protected abstract int getLayoutId();

  /**
   * 用于View 的初始化
   */
  protected abstract void initView();

  /**
   * 事件绑定
   */
  protected abstract void bindEvent();

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof AppCompatActivity) {
      this.activity = (AppCompatActivity) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Theme 0 keeps the default dialog theme and removes only the title area.
    setStyle(DialogFragment.STYLE_NO_TITLE, 0);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // getDialog is null when the fragment is not shown as a dialog, so the title feature is
    // requested only when a Dialog exists.
    if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // attachToRoot is false because the DialogFragment attaches the returned view itself; the
    // reference is kept for findView.
    rootView = inflater.inflate(getLayoutId(), container, false);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Order matters: views are found in initView before setupDialog and initData use them, and
    // bindEvent runs last so listeners see initialised data.
    initVM();
    initView();
    setupDialog();
    initData();
    observeEvent();
    initExtra();
    bindEvent();
  }

  /**
   * 初始化 viewModel
   */
  protected void initVM() {
  }

  protected void observeEvent() {
  }

  protected void initExtra() {
  }


  /**
   * One flag drives both the back key and touches outside the window, and the transparent
   * background lets the layout's own shape show.
   */
  private void setupDialog() {
    if (getDialog() == null) return;
    getDialog().setCancelable(cancelable);
    getDialog().setCanceledOnTouchOutside(cancelable);

    // 透明弹窗背景
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // 强制窗口无法关闭
    if (!cancelable) {
      // Returning true consumes the back key on both down and up so the dialog cannot be closed
      // with it; other keys return false and are handled normally.
      getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          return keyCode == KeyEvent.KEYCODE_BACK;
        }
      });
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // 这里修改dialog 大小 以及位置 以及背景变暗
    if (getDialog() != null && getDialog().getWindow() != null) {
      Window dialogWindow = getDialog().getWindow();
      // With the defaults (fullWidth true, fullHeight false), width is MATCH_PARENT and height
      // WRAP_CONTENT; matchHeight true overrides both to MATCH_PARENT.
      int width = fullWidth ? MATCH_PARENT : WRAP_CONTENT;
      int height = fullHeight ? MATCH_PARENT : WRAP_CONTENT;
      if (matchHeight) {
        width = height = MATCH_PARENT;
      }

      if (bottomGravity) {
        dialogWindow.setGravity(Gravity.BOTTOM);
      }

      /**
       * 重置背景，不变暗
       */
      if (!dimBackground) {
        // Setting dimAmount to 0 and writing the attributes back removes the darkening behind the
        // dialog.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.dimAmount = 0f;
        dialogWindow.setAttributes(params);
      }
      dialogWindow.setLayout(width, height);
    }
  }

  /**
   * onCreateView 赋值rootView
   *
   * @param id
   * @param <E>
   * @return
   */
  @Nullable
  protected <E extends View> E findView(@IdRes int id) {
    // Returns null until onCreateView has set rootView; the generic return is an unchecked cast,
    // so asking for the wrong view type fails with ClassCastException at the caller.
    return rootView == null ? null : rootView.findViewById(id);
  }

  /**
   * 初始化数据
   */
  protected abstract void initData();

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs after the framework's own dismiss handling, once per dismissal, only if a listener was
    // set.
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  private OnBaseDialogDismissListener dismissListener;

  public void setOnDismissListener(OnBaseDialogDismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @Override
  public void setCancelable(boolean cancelable) {
    // Only stores the flag and does not call super, so DialogFragment's own cancelable state is
    // untouched; the effect comes from setupDialog applying it to the Dialog.
    this.cancelable = cancelable;
  }

  public void showDialog(FragmentManager fm) {
    // Any exception from show, such as one thrown once the host has saved its state, is printed
    // and swallowed, and the dialog is simply not shown.
    try {
      show(fm, ClassUtil.getFragmentTag());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public interface OnBaseDialogDismissListener {

    void onDismiss();
  }
}
