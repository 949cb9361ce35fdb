/*
 * Attaches WorkPlaceFragment's click handling to six views in its layout and undoes it on request.
 * The constructor looks up each id as a required view, keeps a reference to it, and installs a
 * debouncing listener that forwards the click to myClick. unbind is meant to run once: it drops
 * the target, removes every listener and clears each reference, so the views stop holding the
 * fragment.
 */
package com.branolio.qingli.activity.main.workplace;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolio.qingli.R;

public class WorkPlaceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-unbound marker.
   */
  private WorkPlaceFragment target;

  private View rbShanchu;
  private View rbFasong;
  private View rbDaochu;
  private View rbXiangqing;
  private View rbChongxuan;
  private View commonRightTv;

  /**
   * Each lookup is required, so construction fails at the first id missing from source instead of
   * leaving a null view. The same view variable is reused for all six lookups.
   */
  public WorkPlaceFragment_ViewBinding(WorkPlaceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_shanchu, "method 'myClick'");
    rbShanchu = view;
    // The debouncing listener filters rapid repeat taps, so a double tap usually reaches myClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fasong, "method 'myClick'");
    rbFasong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_daochu, "method 'myClick'");
    rbDaochu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xiangqing, "method 'myClick'");
    rbXiangqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chongxuan, "method 'myClick'");
    rbChongxuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right_tv, "method 'myClick'");
    commonRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener matters as well as nulling the field, since the anonymous listeners
    // capture the fragment.
    rbShanchu.setOnClickListener(null);
    rbShanchu = null;
    rbFasong.setOnClickListener(null);
    rbFasong = null;
    rbDaochu.setOnClickListener(null);
    rbDaochu = null;
    rbXiangqing.setOnClickListener(null);
    rbXiangqing = null;
    rbChongxuan.setOnClickListener(null);
    rbChongxuan = null;
    commonRightTv.setOnClickListener(null);
    commonRightTv = null;
  }
}
