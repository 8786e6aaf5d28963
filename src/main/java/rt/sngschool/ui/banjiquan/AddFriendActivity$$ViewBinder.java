/*
 * Wires the views of an AddFriendActivity to its fields and routes six of them to its single
 * onViewClicked handler, then undoes all of it on request. bind creates an InnerUnbinder, and that
 * constructor does every lookup from the given source through the Finder. Each clickable view is
 * also kept in a private field of the unbinder so unbind can detach its listener later without
 * another lookup. unbind works once per binding: a second call throws because target has already
 * been cleared.
 */
package rt.sngschool.ui.banjiquan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Returns a fresh InnerUnbinder; all lookups run in its constructor, so the target's fields are
 * filled by the time this returns.
 */
public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views for the lifetime of one binding; the caller keeps
   * this instance and later calls unbind on it.
   */
  protected static class InnerUnbinder<T extends AddFriendActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; null afterwards marks the binding as
     * spent.
     */
    protected T target;

    /**
     * Each of the six view fields below keeps one clickable view so its listener can be removed in
     * unbind.
     */
    private View view2131689660;

    private View view2131689913;

    private View view2131689916;

    private View view2131689917;

    private View view2131689920;

    private View view2131689921;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails instead of returning null when the id is absent; the description
      // string is passed so such a failure can name the field and handler involved.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131689660 = view;
      // DebouncingOnClickListener lets only one of several rapid taps through to doClick. Every
      // clickable view forwards itself, so the target tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without handlers are fetched and type-checked in one call; no extra reference is
      // kept because there is no listener to undo.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.tvStudentname = finder.findRequiredViewAsType(source, R.id.tv_studentname, "field 'tvStudentname'", TextView.class);
      target.etParentname = finder.findRequiredViewAsType(source, R.id.et_parentname, "field 'etParentname'", EditText.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.tvGuanxi = finder.findRequiredViewAsType(source, R.id.tv_guanxi, "field 'tvGuanxi'", TextView.class);
      // Same pattern as back: the view is cast into the field, remembered for unbind, and given a
      // forwarding listener.
      view = finder.findRequiredView(source, R.id.select_guanxi, "field 'selectGuanxi' and method 'onViewClicked'");
      target.selectGuanxi = finder.castView(view, R.id.select_guanxi, "field 'selectGuanxi'");
      view2131689913 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
      target.sure = finder.castView(view, R.id.sure, "field 'sure'");
      view2131689916 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_see_hadadd, "field 'llSeeHadadd' and method 'onViewClicked'");
      target.llSeeHadadd = finder.castView(view, R.id.ll_see_hadadd, "field 'llSeeHadadd'");
      view2131689917 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // All lookups must succeed before the constructor returns; a failure part way leaves the
      // target partly bound.
      target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
      target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
      view2131689920 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_select_student, "field 'llSelectStudent' and method 'onViewClicked'");
      target.llSelectStudent = finder.castView(view, R.id.ll_select_student, "field 'llSelectStudent'");
      view2131689921 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivStudentRight = finder.findRequiredViewAsType(source, R.id.iv_student_right, "field 'ivStudentRight'", ImageView.class);
    }

    /**
     * Clears every bound field so the target no longer references its views, then removes the six
     * listeners, whose closures also refer to the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call would find target null and throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.tvStudentname = null;
      target.etParentname = null;
      target.etPhone = null;
      target.tvGuanxi = null;
      target.selectGuanxi = null;
      target.sure = null;
      target.llSeeHadadd = null;
      target.tvSex = null;
      target.ivBack = null;
      target.llSex = null;
      target.llSelectStudent = null;
      target.ivStudentRight = null;

      // Each listener is removed before its field is nulled, because that field is the only
      // reference this class holds to the view.
      view2131689660.setOnClickListener(null);
      view2131689660 = null;
      view2131689913.setOnClickListener(null);
      view2131689913 = null;
      view2131689916.setOnClickListener(null);
      view2131689916 = null;
      view2131689917.setOnClickListener(null);
      view2131689917 = null;
      view2131689920.setOnClickListener(null);
      view2131689920 = null;
      view2131689921.setOnClickListener(null);
      view2131689921 = null;

      // Cleared last, so any later unbind call fails at the guard above.
      this.target = null;
    }
  }
}
