package rt.sngschool.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

import rt.sngschool.R;

/**
 * Rows of the share picker with a check box each (RecycleView_ShareClassTreeAdapter: classes,
 * RecycleView_ShareParentTreeAdapter: the parents of one class). Whether a row is checked comes
 * from the app's pick maps; the check listener gets the row's key.
 */
public abstract class RecycleView_ShareTreeAdapter<T> extends BaseRecycleViewAdapter_T<T> {

    private OnCheckListener onCheckListener;
    /** Number of checked rows; the caller moves it on every check change. */
    private int selectNum;

    RecycleView_ShareTreeAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
        for (T bean : data) {
            if (isChecked(bean)) {
                selectNum++;
            }
        }
    }

    /** Whether the app's pick map holds the row as chosen. */
    abstract boolean isChecked(T bean);

    /** What the check listener gets for the row. */
    abstract String key(T bean);

    /** Shows the row apart from its check box. */
    abstract void bindRow(BaseViewHolder holder, T bean);

    @Override
    protected void convert(BaseViewHolder holder, final int position, final T bean) {
        bindRow(holder, bean);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        // Detached first, so restoring the state of a recycled row reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked(bean));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckListener != null) {
                    onCheckListener.OnCheckClick(position, isChecked, key(bean));
                }
            }
        });
    }

    public int getAllChecknum() {
        return selectNum;
    }

    public void setAllCheckNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setonCheckClickListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void OnCheckClick(int position, boolean isChecked, String key);
    }
}
