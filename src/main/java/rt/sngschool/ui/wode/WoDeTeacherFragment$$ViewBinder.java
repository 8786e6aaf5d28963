/*
 * Connects the fragment's view fields to views in an inflated layout and routes taps on eight of
 * those views to the fragment's onViewClicked method. bind() builds an InnerUnbinder, and its
 * constructor does every lookup: it finds each view by resource id, casts it to the field's type
 * and stores it on the target. For each clickable view, it also attaches a
 * DebouncingOnClickListener and keeps a private reference. unbind() reverses this: it nulls every
 * target field, detaches each stored listener, and then clears the target so that a second call
 * fails.
 */
package rt.sngschool.ui.wode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import rt.sngschool.R;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.WaveView;

/**
 * The type parameter accepts the fragment or a subclass, so the same binder can fill inherited
 * fields.
 */
public class WoDeTeacherFragment$$ViewBinder<T extends WoDeTeacherFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No lookup happens here; the InnerUnbinder constructor does all of them and then serves as
    // the handle that undoes them.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and every view that received a click listener, because unbind() needs
   * both.
   */
  protected static class InnerUnbinder<T extends WoDeTeacherFragment> implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind() sets it to null when it finishes.
     */
    protected T target;

    /**
     * These eight fields each keep one clickable view so unbind() can remove its listener after
     * the target's own field has been cleared.
     */
    private View view2131821418;

    private View view2131822002;

    private View view2131822011;

    private View view2131822013;

    private View view2131822017;

    private View view2131822024;

    private View view2131822025;

    private View view2131822026;

    /**
     * Lookups run in a fixed order against source. The first required id that is missing, or that
     * has the wrong type, throws with the quoted description, and later fields stay unset.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // This field is typed as a plain View, so no cast or type check is needed.
      target.fakeStatusBar = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
      View view;
      // Clickable views follow four steps: find once, cast into the target field, keep the raw
      // view, then attach the listener. The description names both the field and the method, so a
      // failure points to either.
      view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
      target.ivHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
      view2131821418 = view;
      // Every listener calls the same onViewClicked, which tells the eight views apart by id. The
      // debouncing base class drops a rapid repeat click, so one tap cannot open a screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This does the find and the cast in one call for views that have no click handler.
      target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
      target.tvKemu = finder.findRequiredViewAsType(source, R.id.tv_kemu, "field 'tvKemu'", TextView.class);
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      target.waveView = finder.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
      target.llSign = finder.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
      target.llSaveJifen = finder.findRequiredViewAsType(source, R.id.ll_save_jifen, "field 'llSaveJifen'", LinearLayout.class);
      target.schoolLine = finder.findRequiredView(source, R.id.school_line, "field 'schoolLine'");
      target.tvChildname = finder.findRequiredViewAsType(source, R.id.tv_childname, "field 'tvChildname'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_child, "field 'llChild' and method 'onViewClicked'");
      target.llChild = (LinearLayout) finder.castView(view, R.id.ll_child, "field 'llChild'");
      view2131822002 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.imgRelease = finder.findRequiredViewAsType(source, R.id.imgRelease, "field 'imgRelease'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_my_fabu, "field 'rlMyFabu' and method 'onViewClicked'");
      target.rlMyFabu = (RelativeLayout) finder.castView(view, R.id.rl_my_fabu, "field 'rlMyFabu'");
      view2131822011 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.imgCircle = finder.findRequiredViewAsType(source, R.id.imgCircle, "field 'imgCircle'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_quanzi_dongtai, "field 'rlQuanziDongtai' and method 'onViewClicked'");
      target.rlQuanziDongtai = (RelativeLayout) finder.castView(view, R.id.rl_quanzi_dongtai, "field 'rlQuanziDongtai'");
      view2131822013 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.imgApproval = finder.findRequiredViewAsType(source, R.id.imgApproval, "field 'imgApproval'", ImageView.class);
      target.tvShenpiwode = finder.findRequiredViewAsType(source, R.id.tv_shenpiwode, "field 'tvShenpiwode'", TextView.class);
      target.ivShenpiWodered = finder.findRequiredViewAsType(source, R.id.iv_shenpi_wodered, "field 'ivShenpiWodered'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_shenhe, "field 'rlShenhe' and method 'onViewClicked'");
      target.rlShenhe = (RelativeLayout) finder.castView(view, R.id.rl_shenhe, "field 'rlShenhe'");
      view2131822017 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_my_dianming, "field 'rlMyDianming' and method 'onViewClicked'");
      target.rlMyDianming = (RelativeLayout) finder.castView(view, R.id.rl_my_dianming, "field 'rlMyDianming'");
      view2131822024 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_my_jihuo, "field 'rlMyJihuo' and method 'onViewClicked'");
      target.rlMyJihuo = (RelativeLayout) finder.castView(view, R.id.rl_my_jihuo, "field 'rlMyJihuo'");
      view2131822025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.imgSet = finder.findRequiredViewAsType(source, R.id.imgSet, "field 'imgSet'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
      target.rlSetting = (RelativeLayout) finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
      view2131822026 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      // Reading the field into a local keeps the null check and the clearing on the same
      // reference.
      T target = this.target;
      // A second unbind() without a new bind reaches this line, because the last step below clears
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing these fields leaves the fragment with no references into the old layout, so that
      // layout can be released.
      target.fakeStatusBar = null;
      target.ivHead = null;
      target.tvUsername = null;
      target.tvKemu = null;
      target.llBottom = null;
      target.waveView = null;
      target.llSign = null;
      target.llSaveJifen = null;
      target.schoolLine = null;
      target.tvChildname = null;
      target.llChild = null;
      target.imgRelease = null;
      target.rlMyFabu = null;
      target.imgCircle = null;
      target.rlQuanziDongtai = null;
      target.imgApproval = null;
      target.tvShenpiwode = null;
      target.ivShenpiWodered = null;
      target.rlShenhe = null;
      target.rlMyDianming = null;
      target.rlMyJihuo = null;
      target.imgSet = null;
      target.rlSetting = null;
      target.mRefreshLayout = null;

      // Each listener captures the target, so it is removed before the stored view is dropped.
      // Otherwise the view would keep the fragment reachable.
      view2131821418.setOnClickListener(null);
      view2131821418 = null;
      view2131822002.setOnClickListener(null);
      view2131822002 = null;
      view2131822011.setOnClickListener(null);
      view2131822011 = null;
      view2131822013.setOnClickListener(null);
      view2131822013 = null;
      view2131822017.setOnClickListener(null);
      view2131822017 = null;
      view2131822024.setOnClickListener(null);
      view2131822024 = null;
      view2131822025.setOnClickListener(null);
      view2131822025 = null;
      view2131822026.setOnClickListener(null);
      view2131822026 = null;

      // This runs last, after all cleanup succeeds, which marks the binder as spent.
      this.target = null;
    }
  }
}
