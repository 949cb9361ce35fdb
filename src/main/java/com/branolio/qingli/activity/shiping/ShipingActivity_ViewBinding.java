/*
 * Connects six views of ShipingActivity, five bottom bar buttons and the title bar's right text,
 * to its myClick handler, and undoes this in unbind. The one-argument constructor starts its
 * search at the window's decor view. Each required view is stored in a field so that unbind can
 * clear its listener later. unbind may run only once; a second call throws because target has been
 * nulled.
 */
package com.branolio.qingli.activity.shiping;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolio.qingli.R;

public class ShipingActivity_ViewBinding implements Unbinder {
  private ShipingActivity target;

  private View shanchuView;
  private View fasongView;
  private View daochuView;
  private View xiangqingView;
  private View chongxuanView;
  private View commonRightTvView;

  public ShipingActivity_ViewBinding(ShipingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShipingActivity_ViewBinding(final ShipingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_shanchu, "method 'myClick'");
    shanchuView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after
    // this one, so a fast double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fasong, "method 'myClick'");
    fasongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_daochu, "method 'myClick'");
    daochuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xiangqing, "method 'myClick'");
    xiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chongxuan, "method 'myClick'");
    chongxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right_tv, "method 'myClick'");
    commonRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, which would otherwise reach fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous class holding the activity, and nulling the
    // field drops the view reference.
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
