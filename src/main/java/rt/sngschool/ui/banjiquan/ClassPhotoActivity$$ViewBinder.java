/*
 * Looks up each view the activity declares by resource id in the given source and stores it in the
 * matching activity field. It attaches a debounced click listener to the back, more and delete
 * views, and each listener forwards the click to onViewClicked. The returned unbinder keeps those
 * three clickable views so that unbind can detach their listeners and clear every field, and it
 * can run only once.
 */
package rt.sngschool.ui.banjiquan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Hands all work to InnerUnbinder, whose constructor binds at once, so every field is set by the
 * time bind returns.
 */
public class ClassPhotoActivity$$ViewBinder<T extends ClassPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ClassPhotoActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the clicked view itself, because on unbind the listener has to be removed from this
     * same view.
     */
    private View view2131821293;

    private View view2131821762;

    private View view2131821667;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the layout, and the description string
      // names the field and method in that failure message.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // DebouncingOnClickListener drops a click that comes too soon after the previous one and
      // otherwise calls doClick. All three listeners go to the one onViewClicked, which switches
      // on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.photoRcv = finder.findRequiredViewAsType(source, R.id.photo_rcv, "field 'photoRcv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
      target.btnDelete = (Button) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
      view2131821667 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ll_null_content = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'll_null_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here, because the first call nulled the target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.more = null;
      target.toolbar = null;
      target.photoRcv = null;
      target.btnDelete = null;
      target.ll_null_content = null;

      // Listeners are detached before the view references are dropped, so these views stop calling
      // into the activity.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131821667.setOnClickListener(null);
      view2131821667 = null;

      this.target = null;
    }
  }
}
