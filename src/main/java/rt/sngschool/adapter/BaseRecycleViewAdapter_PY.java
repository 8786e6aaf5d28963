package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

import rt.sngschool.R;

/**
 * Base of the contact lists grouped by pinyin letter. The list must already be sorted by letter
 * (PinyinComparatorForBean); each group gets a sticky header (StickyRecyclerHeadersDecoration) and
 * the side bar jumps to a group through getPositionForSection. Click listeners and updaterall are
 * those of BaseRecycleViewAdapter_T.
 */
public abstract class BaseRecycleViewAdapter_PY<T> extends BaseRecycleViewAdapter_T<T>
        implements StickyRecyclerHeadersAdapter<BaseViewHolder> {

    public BaseRecycleViewAdapter_PY(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Group letter of an item: "A".."Z" or "#".
     */
    protected abstract String getSection(T item);

    /**
     * Position of the first row of the letter's group, or -1 when no row has that letter.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (sectionChar(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getHeaderId(int position) {
        return sectionChar(position);
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rt_item_pinyin_header, parent, false);
        return new BaseViewHolder(mContext, view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_letter, String.valueOf(sectionChar(position)));
    }

    private char sectionChar(int position) {
        String section = getSection(mDatas.get(position));
        return TextUtils.isEmpty(section) ? '#' : Character.toUpperCase(section.charAt(0));
    }
}
