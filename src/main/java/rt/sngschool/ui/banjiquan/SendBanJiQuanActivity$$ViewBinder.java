/*
 * Binds the activity's view fields by resource id through ButterKnife's Finder, and sends clicks
 * on the back, more and small-video views to the activity's single onViewClicked handler. bind
 * only creates an InnerUnbinder, whose constructor does every lookup and listener hookup in one
 * pass. Its unbind reverses that pass: it nulls each bound field, removes the three click
 * listeners and drops the target, so it may be called once per bind.
 */
package rt.sngschool.ui.banjiquan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class SendBanJiQuanActivity$$ViewBinder<T extends SendBanJiQuanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the three clickable views, so unbind can still remove their listeners
   * after the target's fields have been set to null.
   */
  protected static class InnerUnbinder<T extends SendBanJiQuanActivity> implements Unbinder {
    protected T target;

    private View view2131821293;

    private View view2131821762;

    private View view2131821864;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source; the description string names the
      // field and method for that failure message.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // All three clickable views share onViewClicked, which tells them apart by view id, and the
      // debouncing listener filters out rapid repeated clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcvList = finder.findRequiredViewAsType(source, R.id.pic_rcv, "field 'rcvList'", RecyclerView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      target.sendContent = finder.findRequiredViewAsType(source, R.id.send_content, "field 'sendContent'", EditText.class);
      target.ivVideo = finder.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_small_video, "field 'rlSmallVideo' and method 'onViewClicked'");
      target.rlSmallVideo = finder.castView(view, R.id.rl_small_video, "field 'rlSmallVideo'");
      view2131821864 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of the first unbind, so a second call lands here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.more = null;
      target.toolbar = null;
      target.rcvList = null;
      target.tvMore = null;
      target.sendContent = null;
      target.ivVideo = null;
      target.rlSmallVideo = null;

      // Listeners are removed through the views stored here, because the matching target fields
      // were already set to null above.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131821864.setOnClickListener(null);
      view2131821864 = null;

      this.target = null;
    }
  }
}
