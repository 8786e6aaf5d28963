/*
 * Connects the layout of a SendWorkActivity to that activity's view fields and click handling.
 * bind passes the finder, the target and the view source to InnerUnbinder. Its constructor looks
 * up every required id once, stores each view in the matching target field, and routes clicks on
 * ten of them to target.onClick through debounced listeners. The returned Unbinder keeps its own
 * references to those ten views, so unbind can later null the target's fields, detach every
 * listener and drop the target. Call bind once, then unbind at most once; a second unbind throws.
 */
package rt.sngschool.ui.fabu.homework;

import android.view.View;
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
import rt.sngschool.widget.richeditor.RichTextEditor;

/**
 * The bound on T lets this binder write the activity's view fields and call onClick directly, so
 * those members cannot be private to SendWorkActivity.
 */
public class SendWorkActivity$$ViewBinder<T extends SendWorkActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen eagerly in the constructor, so a missing view fails during bind
        // rather than on first use.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds what is needed to undo one binding: the target and each view that received a click
     * listener.
     */
    protected static class InnerUnbinder<T extends SendWorkActivity> implements Unbinder {
        /**
         * Cleared by unbind; a null value here is how a repeated unbind is detected.
         */
        protected T target;

        /**
         * Kept apart from the target's fields because unbind nulls those fields first and still
         * needs these views afterwards to remove the listeners.
         */
        private View backView;
        private View moreView;
        private View more2View;
        private View rlSelectClassView;
        private View rlSubmitTimeView;
        private View ivKeyboardClossView;
        private View rlVoiceView;
        private View rlImgView;
        private View llKemuView;
        private View rlFileView;

        /**
         * Each lookup either returns a view of the expected type or throws, so once the
         * constructor returns, all 27 bound fields on the target are non-null.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description names both the field and the handler, so if the id is absent from
            // source, the finder's error says which binding needed it.
            view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
            // castView takes its type from target.back through the assignment; if the layout view
            // is of another type, this throws instead of storing a wrong view.
            target.back = finder.castView(view, R.id.back, "field 'back'");
            backView = view;
            // The debounced listener ignores a click that arrives right after another, so a double
            // tap does not call onClick twice. The anonymous class captures the constructor's
            // target parameter, not this.target.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Views with no click handling are fetched with an explicit class and stored only on
            // the target; the unbinder keeps no reference of its own to them.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
            target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
            view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
            target.more = finder.castView(view, R.id.more, "field 'more'");
            moreView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
            target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
            view = finder.findRequiredView(source, R.id.more2, "field 'more2' and method 'onClick'");
            target.more2 = finder.castView(view, R.id.more2, "field 'more2'");
            more2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The lookup checks that the view is an AutoToolbar from this app's widget package, so
            // the layout must supply that class or a subclass under this id.
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            view = finder.findRequiredView(source, R.id.rl_select_class, "field 'rlSelectClass' and method 'onClick'");
            target.rlSelectClass = finder.castView(view, R.id.rl_select_class, "field 'rlSelectClass'");
            rlSelectClassView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_submit_time, "field 'rlSubmitTime' and method 'onClick'");
            target.rlSubmitTime = finder.castView(view, R.id.rl_submit_time, "field 'rlSubmitTime'");
            rlSubmitTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
            target.ivVoice = finder.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
            target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
            // ivKeyboardCloss is both stored and clickable; its type comes from the target field,
            // while ivVoice and ivImg above are fixed to ImageView by the explicit class argument.
            view = finder.findRequiredView(source, R.id.iv_keyboard_closs, "field 'ivKeyboardCloss' and method 'onClick'");
            target.ivKeyboardCloss = finder.castView(view, R.id.iv_keyboard_closs, "field 'ivKeyboardCloss'");
            ivKeyboardClossView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
            target.rlKeyboard = finder.findRequiredViewAsType(source, R.id.rl_keyboard, "field 'rlKeyboard'", LinearLayout.class);
            target.tvClass = finder.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
            target.tvSubmitTime = finder.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
            target.rlContext = finder.findRequiredViewAsType(source, R.id.rl_context, "field 'rlContext'", RelativeLayout.class);
            target.editor = finder.findRequiredViewAsType(source, R.id.richEditor, "field 'editor'", RichTextEditor.class);
            view = finder.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onClick'");
            target.rlVoice = finder.castView(view, R.id.rl_voice, "field 'rlVoice'");
            rlVoiceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg' and method 'onClick'");
            target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
            rlImgView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvKemu = finder.findRequiredViewAsType(source, R.id.tv_kemu, "field 'tvKemu'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_kemu, "field 'llKemu' and method 'onClick'");
            target.llKemu = finder.castView(view, R.id.ll_kemu, "field 'llKemu'");
            llKemuView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ivFile = finder.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
            view = finder.findRequiredView(source, R.id.rl_file, "field 'rlFile' and method 'onClick'");
            target.rlFile = finder.castView(view, R.id.rl_file, "field 'rlFile'");
            rlFileView = view;
            // All ten listeners forward to the same target.onClick with the clicked view, which is
            // the only thing telling the handler which control was pressed.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Reverses bind in three steps: clear the target's fields, detach the listeners, then
         * forget the target.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // After a first unbind this.target is null, so a repeat call stops here with a clear
            // message instead of failing on the first field write.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling these 27 fields means the activity no longer references the layout's views
            // once unbound.
            target.back = null;
            target.tvTitle = null;
            target.ivMore = null;
            target.tvMore = null;
            target.more = null;
            target.ivMore2 = null;
            target.tvMore2 = null;
            target.more2 = null;
            target.toolbar = null;
            target.rlSelectClass = null;
            target.rlSubmitTime = null;
            target.rlTitle = null;
            target.ivVoice = null;
            target.ivImg = null;
            target.ivKeyboardCloss = null;
            target.etTitle = null;
            target.rlKeyboard = null;
            target.tvClass = null;
            target.tvSubmitTime = null;
            target.rlContext = null;
            target.editor = null;
            target.rlVoice = null;
            target.rlImg = null;
            target.tvKemu = null;
            target.llKemu = null;
            target.ivFile = null;
            target.rlFile = null;

            // Each listener captured the target, so a view that outlived the unbind would
            // otherwise keep the activity reachable and could still call onClick on it.
            backView.setOnClickListener(null);
            backView = null;
            moreView.setOnClickListener(null);
            moreView = null;
            more2View.setOnClickListener(null);
            more2View = null;
            rlSelectClassView.setOnClickListener(null);
            rlSelectClassView = null;
            rlSubmitTimeView.setOnClickListener(null);
            rlSubmitTimeView = null;
            ivKeyboardClossView.setOnClickListener(null);
            ivKeyboardClossView = null;
            rlVoiceView.setOnClickListener(null);
            rlVoiceView = null;
            rlImgView.setOnClickListener(null);
            rlImgView = null;
            llKemuView.setOnClickListener(null);
            llKemuView = null;
            rlFileView.setOnClickListener(null);
            rlFileView = null;

            // Set last; from here on, any further unbind call hits the guard above and throws.
            this.target = null;
        }
    }
}
