/*
 * Connects six views of WenjianActivity, the five bottom buttons and the right toolbar text, to
 * its myClick method, matching the ids in its @OnClick annotation. The constructor finds each view
 * in the given root and fails if one is missing. It installs a debouncing listener on each that
 * forwards the clicked view. unbind clears the target and all six listeners, and it may run only
 * once.
 */
package com.branolio.qingli.activity.wenjian;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolio.qingli.R;

public class WenjianActivity_ViewBinding implements Unbinder {
  private WenjianActivity target;

  private View shanchuView;

  private View fasongView;

  private View daochuView;

  private View xiangqingView;

  private View chongxuanView;

  private View commonRightTvView;

  public WenjianActivity_ViewBinding(WenjianActivity target) {
    // Uses the window's decor view as the root, so all six ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public WenjianActivity_ViewBinding(final WenjianActivity target, View source) {
    this.target = target;

    View view;
    // The description string names this binding in the error that findRequiredView raises when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.rb_shanchu, "method 'myClick'");
    shanchuView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fasong, "method 'myClick'");
    fasongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_daochu, "method 'myClick'");
    daochuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xiangqing, "method 'myClick'");
    xiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chongxuan, "method 'myClick'");
    chongxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right_tv, "method 'myClick'");
    commonRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener that holds a reference to the activity.
    shanchuView.setOnClickListener(null);
    shanchuView = null;
    fasongView.setOnClickListener(null);
    fasongView = null;
    daochuView.setOnClickListener(null);
    daochuView = null;
    xiangqingView.setOnClickListener(null);
    xiangqingView = null;
    chongxuanView.setOnClickListener(null);
    chongxuanView = null;
    commonRightTvView.setOnClickListener(null);
    commonRightTvView = null;
  }
}
