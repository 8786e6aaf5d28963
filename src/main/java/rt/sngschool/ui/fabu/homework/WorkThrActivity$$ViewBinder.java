/*
 * Connects the layout of a WorkThrActivity to that activity's view fields and click handling. bind
 * passes the finder, target and view source to InnerUnbinder. Its constructor looks up each
 * required id at once, stores the view in the matching target field, and routes clicks on eight of
 * them to target.onViewClicked through debounced listeners. The unbinder keeps its own references
 * to those eight views, so unbind can clear the target's 27 fields, detach every listener and
 * release the target. A second unbind throws.
 */
package rt.sngschool.ui.fabu.homework;

import android.view.View;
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
import rt.sngschool.widget.progress.CircleProgressBar;
import rt.sngschool.widget.richeditor.RichTextEditor;

/**
 * The bound on T lets this binder reach the activity's view fields and onViewClicked directly, so
 * those members cannot be private to WorkThrActivity.
 */
public class WorkThrActivity$$ViewBinder<T extends WorkThrActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds what is needed to undo one binding: the target plus every view that was given a
     * listener.
     */
    protected static class InnerUnbinder<T extends WorkThrActivity> implements Unbinder {
        protected T target;

        /**
         * Stored apart from the target's fields because unbind nulls those fields first and still
         * needs these views afterwards to remove the listeners.
         */
        private View backView;
        private View cleanView;
        private View moreView;
        private View btnYulanView;
        private View btnFinishView;
        private View rlVoiceView;
        private View rlImgView;
        private View rlFileView;

        /**
         * Lookups run in order, and any missing id or wrong type throws, so a constructor that
         * returns normally leaves all 27 target fields non-null.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // ivBack and tvBack are only stored; the click handling is attached to back, which is
            // looked up next.
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
            // The description names the field and the handler, so a failed lookup reports which
            // binding required R.id.back.
            view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
            target.back = finder.castView(view, R.id.back, "field 'back'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Like every clickable view here, clean shares onViewClicked, which receives the
            // clicked view as its only clue to which control was pressed.
            view = finder.findRequiredView(source, R.id.clean, "field 'clean' and method 'onViewClicked'");
            target.clean = finder.castView(view, R.id.clean, "field 'clean'");
            cleanView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
            target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
            view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
            target.more = finder.castView(view, R.id.more, "field 'more'");
            moreView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
            target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
            // more2 is stored without a listener, so this binder routes no clicks from it to any
            // handler.
            target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            target.editor = finder.findRequiredViewAsType(source, R.id.richEditor, "field 'editor'", RichTextEditor.class);
            // castView takes the type of target.btnYulan from the assignment and throws if the
            // layout view is of another type.
            view = finder.findRequiredView(source, R.id.btn_yulan, "field 'btnYulan' and method 'onViewClicked'");
            target.btnYulan = finder.castView(view, R.id.btn_yulan, "field 'btnYulan'");
            btnYulanView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The debounced listener drops a click arriving right after another, so a quick double
            // tap on btnFinish calls onViewClicked once.
            view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
            target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
            btnFinishView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivVoice = finder.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
            view = finder.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onViewClicked'");
            target.rlVoice = finder.castView(view, R.id.rl_voice, "field 'rlVoice'");
            rlVoiceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
            view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg' and method 'onViewClicked'");
            target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
            rlImgView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivFile = finder.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
            view = finder.findRequiredView(source, R.id.rl_file, "field 'rlFile' and method 'onViewClicked'");
            target.rlFile = finder.castView(view, R.id.rl_file, "field 'rlFile'");
            rlFileView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivKeyboardCloss = finder.findRequiredViewAsType(source, R.id.iv_keyboard_closs, "field 'ivKeyboardCloss'", ImageView.class);
            target.rlKeyboard = finder.findRequiredViewAsType(source, R.id.rl_keyboard, "field 'rlKeyboard'", LinearLayout.class);
            // The field root_view is filled from R.id.rooy_view; the description uses the field
            // name, so an error message says root_view while the lookup uses the id rooy_view.
            target.root_view = finder.findRequiredViewAsType(source, R.id.rooy_view, "field 'root_view'", LinearLayout.class);
            target.rl_bottom_btn = finder.findRequiredViewAsType(source, R.id.rl_bottom_btn, "field 'rl_bottom_btn'", RelativeLayout.class);
            target.pl_progress = finder.findRequiredViewAsType(source, R.id.pl_progress, "field 'pl_progress'", RelativeLayout.class);
            // CircleProgressBar comes from this app's widget package; the layout must supply that
            // class or a subclass under this id, or the lookup throws.
            target.cir_progressbar = finder.findRequiredViewAsType(source, R.id.cir_progressbar, "field 'cir_progressbar'", CircleProgressBar.class);
        }

        /**
         * Undoes bind: clears the target fields, removes the listeners, then drops the target.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // After one unbind this.target is null, so a repeat call stops here rather than
            // failing on the first field write.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing every field, including views such as cir_progressbar that have no listener,
            // means the activity holds no layout views after unbind.
            target.ivBack = null;
            target.tvBack = null;
            target.back = null;
            target.clean = null;
            target.tvTitle = null;
            target.ivMore = null;
            target.tvMore = null;
            target.more = null;
            target.ivMore2 = null;
            target.tvMore2 = null;
            target.more2 = null;
            target.toolbar = null;
            target.editor = null;
            target.btnYulan = null;
            target.btnFinish = null;
            target.ivVoice = null;
            target.rlVoice = null;
            target.ivImg = null;
            target.rlImg = null;
            target.ivFile = null;
            target.rlFile = null;
            target.ivKeyboardCloss = null;
            target.rlKeyboard = null;
            target.root_view = null;
            target.rl_bottom_btn = null;
            target.pl_progress = null;
            target.cir_progressbar = null;

            // Each listener captured the constructor's target parameter, so removing the listeners
            // stops a retained view from keeping the activity reachable or calling onViewClicked
            // on it later.
            backView.setOnClickListener(null);
            backView = null;
            cleanView.setOnClickListener(null);
            cleanView = null;
            moreView.setOnClickListener(null);
            moreView = null;
            btnYulanView.setOnClickListener(null);
            btnYulanView = null;
            btnFinishView.setOnClickListener(null);
            btnFinishView = null;
            rlVoiceView.setOnClickListener(null);
            rlVoiceView = null;
            rlImgView.setOnClickListener(null);
            rlImgView = null;
            rlFileView.setOnClickListener(null);
            rlFileView = null;

            // Done last, so any later unbind hits the guard above and throws.
            this.target = null;
        }
    }
}
