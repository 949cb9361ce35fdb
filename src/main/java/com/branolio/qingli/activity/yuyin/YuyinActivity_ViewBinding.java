package com.branolio.qingli.activity.yuyin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolio.qingli.R;

/**
 * Wires the six title and bottom-bar views to YuyinActivity.myClick. Each view is kept in a field
 * so unbind can detach its listener.
 */
public class YuyinActivity_ViewBinding implements Unbinder {
  private YuyinActivity target;

  private View view2131296581;

  private View view2131296577;

  private View view2131296576;

  private View view2131296584;

  private View view2131296575;

  private View view2131296370;

  public YuyinActivity_ViewBinding(YuyinActivity target) {
    // Binds against the decor view, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public YuyinActivity_ViewBinding(final YuyinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain all six views.
    view = Utils.findRequiredView(source, R.id.rb_shanchu, "method 'myClick'");
    view2131296581 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, which avoids running delete or export twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fasong, "method 'myClick'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_daochu, "method 'myClick'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xiangqing, "method 'myClick'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chongxuan, "method 'myClick'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right_tv, "method 'myClick'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Nulling target first makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
