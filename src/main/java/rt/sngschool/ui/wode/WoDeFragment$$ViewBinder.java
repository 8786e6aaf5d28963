/*
 * Binds WoDeFragment's view fields to views found under a layout root, and sends taps on fourteen
 * of those views to target.onViewClicked. bind only builds an InnerUnbinder, whose constructor
 * does every lookup and listener set-up in one pass. Each view that gets a listener is also kept
 * in its own private field so unbind can remove that listener later. The calls must run as bind,
 * then unbind once; a second unbind throws IllegalStateException because target is already null.
 */
package rt.sngschool.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import rt.sngschool.R;
import rt.sngschool.widget.WaveView;

/**
 * Typed to any WoDeFragment subclass, so each field written through target must be visible to the
 * package of WoDeFragment.
 */
public class WoDeFragment$$ViewBinder<T extends rt.sngschool.ui.wode.WoDeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle that can later clear these bindings, so whoever
    // calls bind must keep it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment and each view that was given a click listener, so unbind can undo both
   * sides.
   */
  protected static class InnerUnbinder<T extends rt.sngschool.ui.wode.WoDeFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind, and that null is what marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Each of these fields holds one view that received a DebouncingOnClickListener; views bound
     * only for display are not kept here.
     */
    private View view2131822011;

    private View view2131821418;

    private View view2131822013;

    private View view2131822017;

    private View view2131822020;

    private View view2131822023;

    private View view2131822026;

    private View view2131822015;

    private View view2131822002;

    private View view2131822009;

    private View view2131822007;

    private View view2131822024;

    private View view2131822025;

    private View view2131822005;

    /**
     * Every lookup uses a required form, so a layout missing any of these ids fails here rather
     * than leaving a null field; the quoted description names the field and method that needed it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable: the assignment inside each findRequiredView call captures the found
      // view, so the same object can be cast into the field and then given a listener.
      View view;
      // castView infers the field's type (CircleImageView here) from the assignment target, while
      // the plain view is stored in its own field for unbinding.
      target.ivHead = finder.castView((view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'")), R.id.iv_head, "field 'ivHead'");
      view2131821418 = view;
      // ButterKnife's debouncing listener ignores further clicks until the current one's re-enable
      // has run on the main thread, so a quick double tap opens one screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the same onViewClicked with the tapped view; that method decides
          // what to do by checking the view's id.
          target.onViewClicked(p0);
        }
      });
      // Display-only views are looked up and cast to the given class without keeping a copy or
      // adding a listener.
      target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
      target.tvKemu = finder.findRequiredViewAsType(source, R.id.tv_kemu, "field 'tvKemu'", TextView.class);
      target.rlMyFabu = finder.castView((view = finder.findRequiredView(source, R.id.rl_my_fabu, "field 'rlMyFabu' and method 'onViewClicked'")), R.id.rl_my_fabu, "field 'rlMyFabu'");
      view2131822011 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlQuanziDongtai = finder.castView((view = finder.findRequiredView(source, R.id.rl_quanzi_dongtai, "field 'rlQuanziDongtai' and method 'onViewClicked'")), R.id.rl_quanzi_dongtai, "field 'rlQuanziDongtai'");
      view2131822013 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlShenhe = finder.castView((view = finder.findRequiredView(source, R.id.rl_shenhe, "field 'rlShenhe' and method 'onViewClicked'")), R.id.rl_shenhe, "field 'rlShenhe'");
      view2131822017 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.imageView4 = finder.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
      target.textView4 = finder.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
      target.rlBanpai = finder.castView((view = finder.findRequiredView(source, R.id.rl_banpai, "field 'rlBanpai' and method 'onViewClicked'")), R.id.rl_banpai, "field 'rlBanpai'");
      view2131822020 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlMyJifen = finder.castView((view = finder.findRequiredView(source, R.id.rl_my_jifen, "field 'rlMyJifen' and method 'onViewClicked'")), R.id.rl_my_jifen, "field 'rlMyJifen'");
      view2131822023 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlSetting = finder.castView((view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'")), R.id.rl_setting, "field 'rlSetting'");
      view2131822026 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The untyped lookup is used for fields declared as plain View, where no cast is needed.
      target.fake_status_bar = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
      target.waveView = finder.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      target.rl_order = finder.castView((view = finder.findRequiredView(source, R.id.rl_order, "field 'rl_order' and method 'onViewClicked'")), R.id.rl_order, "field 'rl_order'");
      view2131822015 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rl_my_kaoqin = finder.castView((view = finder.findRequiredView(source, R.id.rl_my_kaoqin, "field 'rl_my_kaoqin' and method 'onViewClicked'")), R.id.rl_my_kaoqin, "field 'rl_my_kaoqin'");
      view2131822009 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rl_my_stu_info = finder.castView((view = finder.findRequiredView(source, R.id.rl_my_stu_info, "field 'rl_my_stu_info' and method 'onViewClicked'")), R.id.rl_my_stu_info, "field 'rl_my_stu_info'");
      view2131822007 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvChildname = finder.findRequiredViewAsType(source, R.id.tv_childname, "field 'tvChildname'", TextView.class);
      target.llChild = finder.castView((view = finder.findRequiredView(source, R.id.ll_child, "field 'llChild' and method 'onViewClicked'")), R.id.ll_child, "field 'llChild'");
      view2131822002 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlMyDianming = finder.castView((view = finder.findRequiredView(source, R.id.rl_my_dianming, "field 'rlMyDianming' and method 'onViewClicked'")), R.id.rl_my_dianming, "field 'rlMyDianming'");
      view2131822024 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlMyJihuo = finder.castView((view = finder.findRequiredView(source, R.id.rl_my_jihuo, "field 'rlMyJihuo' and method 'onViewClicked'")), R.id.rl_my_jihuo, "field 'rlMyJihuo'");
      view2131822025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.imgStudent = finder.findRequiredViewAsType(source, R.id.imgStudent, "field 'imgStudent'", ImageView.class);
      target.imgAttendance = finder.findRequiredViewAsType(source, R.id.imgAttendance, "field 'imgAttendance'", ImageView.class);
      target.imgCircle = finder.findRequiredViewAsType(source, R.id.imgCircle, "field 'imgCircle'", ImageView.class);
      target.imgCard = finder.findRequiredViewAsType(source, R.id.imgCard, "field 'imgCard'", ImageView.class);
      target.imgSet = finder.findRequiredViewAsType(source, R.id.imgSet, "field 'imgSet'", ImageView.class);
      target.imgApproval = finder.findRequiredViewAsType(source, R.id.imgApproval, "field 'imgApproval'", ImageView.class);
      target.imgRelease = finder.findRequiredViewAsType(source, R.id.imgRelease, "field 'imgRelease'", ImageView.class);
      target.ivShenpiWodered = finder.findRequiredViewAsType(source, R.id.iv_shenpi_wodered, "field 'ivShenpiWodered'", ImageView.class);
      // The pull-to-refresh container; the fragment sets its colours and refresh listener only
      // after this field is filled.
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.schoolLine = finder.findRequiredView(source, R.id.school_line, "field 'schoolLine'");
      target.tvSchoolname = finder.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'tvSchoolname'", TextView.class);
      target.llSchool = finder.castView((view = finder.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'")), R.id.ll_school, "field 'llSchool'");
      view2131822005 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Last lookup; once the constructor returns, all of the fragment's bound fields are
      // non-null.
      target.tvShenpiwode = finder.findRequiredViewAsType(source, R.id.tv_shenpiwode, "field 'tvShenpiwode'", TextView.class);
    }

    /**
     * Undoes the constructor in three steps: null the fragment's fields, strip the listeners, then
     * drop target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second call, which would otherwise null fields again and call
      // setOnClickListener on views already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment's fields lets the views be collected once the view tree is gone, even
      // though the fragment object lives on.
      target.ivHead = null;
      target.tvUsername = null;
      target.tvKemu = null;
      target.rlMyFabu = null;
      target.rlQuanziDongtai = null;
      target.rlShenhe = null;
      target.imageView4 = null;
      target.textView4 = null;
      target.rlBanpai = null;
      target.rlMyJifen = null;
      target.rlSetting = null;
      target.fake_status_bar = null;
      target.waveView = null;
      target.llBottom = null;
      target.rl_order = null;
      target.rl_my_kaoqin = null;
      target.rl_my_stu_info = null;
      target.tvChildname = null;
      target.llChild = null;
      target.rlMyDianming = null;
      target.rlMyJihuo = null;
      target.imgStudent = null;
      target.imgAttendance = null;
      target.imgCircle = null;
      target.imgCard = null;
      target.imgSet = null;
      target.imgApproval = null;
      target.imgRelease = null;
      target.ivShenpiWodered = null;
      target.mRefreshLayout = null;
      target.schoolLine = null;
      target.tvSchoolname = null;
      target.llSchool = null;
      target.tvShenpiwode = null;

      // Removing the listener drops the anonymous class that captured target, so the view no
      // longer keeps the fragment reachable.
      view2131821418.setOnClickListener(null);
      view2131821418 = null;
      view2131822011.setOnClickListener(null);
      view2131822011 = null;
      view2131822013.setOnClickListener(null);
      view2131822013 = null;
      view2131822017.setOnClickListener(null);
      view2131822017 = null;
      view2131822020.setOnClickListener(null);
      view2131822020 = null;
      view2131822023.setOnClickListener(null);
      view2131822023 = null;
      view2131822026.setOnClickListener(null);
      view2131822026 = null;
      view2131822015.setOnClickListener(null);
      view2131822015 = null;
      view2131822009.setOnClickListener(null);
      view2131822009 = null;
      view2131822007.setOnClickListener(null);
      view2131822007 = null;
      view2131822002.setOnClickListener(null);
      view2131822002 = null;
      view2131822024.setOnClickListener(null);
      view2131822024 = null;
      view2131822025.setOnClickListener(null);
      view2131822025 = null;
      view2131822005.setOnClickListener(null);
      view2131822005 = null;

      // Cleared last so the guard at the top of unbind trips on any later call.
      this.target = null;
    }
  }
}
