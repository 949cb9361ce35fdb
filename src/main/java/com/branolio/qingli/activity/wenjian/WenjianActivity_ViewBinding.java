package com.branolio.qingli.activity.wenjian;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolio.qingli.R;

/**
 * Connects the six buttons of WenjianActivity to myClick, and detaches them again in unbind.
 */
public class WenjianActivity_ViewBinding implements Unbinder {
  private WenjianActivity target;

  private View view7f090145;

  private View view7f090141;

  private View view7f090140;

  private View view7f090148;

  private View view7f09013f;

  private View view7f090072;

  public WenjianActivity_ViewBinding(WenjianActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WenjianActivity_ViewBinding(final WenjianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so every id in the OnClick
    // annotation must exist there. DebouncingOnClickListener drops repeated taps that arrive
    // together.
    view = Utils.findRequiredView(source, R.id.rb_shanchu, "method 'myClick'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fasong, "method 'myClick'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_daochu, "method 'myClick'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xiangqing, "method 'myClick'");
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chongxuan, "method 'myClick'");
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right_tv, "method 'myClick'");
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared so the views stop holding the activity.
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
