/*
 * Connects YuyinActivity's six bottom and title-bar buttons to its myClick method, and undoes that
 * link on unbind. The constructor looks up each view by id and gives it a
 * DebouncingOnClickListener that forwards the click, which collapses rapid repeated taps. unbind
 * detaches every listener and drops the stored views, and it may run only once.
 */
package com.branolio.qingli.activity.yuyin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolio.qingli.R;

public class YuyinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses the null to reject a second call.
   */
  private YuyinActivity target;

  private View shanchuView;

  private View fasongView;

  private View daochuView;

  private View xiangqingView;

  private View chongxuanView;

  private View commonRightTvView;

  public YuyinActivity_ViewBinding(YuyinActivity target) {
    // Uses the window's decor view as the root in which every button is searched.
    this(target, target.getWindow().getDecorView());
  }

  public YuyinActivity_ViewBinding(final YuyinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the bound
    // method in that error. The five lookups that follow repeat this pattern for the other
    // buttons.
    view = Utils.findRequiredView(source, R.id.rb_shanchu, "method 'myClick'");
    shanchuView = view;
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
    // A second unbind on the same object throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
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
