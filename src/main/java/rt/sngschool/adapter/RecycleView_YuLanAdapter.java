/*
 * Renders preview rows of YuLanBean. Each row may show an image, a text and then either an
 * attachment card or a voice-recording card, chosen by the value of voicePath. A voice row finds
 * its recording in MyApplication.voiceMap by counting the voice rows before it in mDatas, the list
 * held by the base adapter. Clicks on the two cards are forwarded to the OnVoiceClickListener or
 * OnFileClickListener set through the setters, if one is set.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.YuLanBean;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.StringUtil;
import rt.sngschool.utils.record.RecordingItem;
import rt.sngschool.widget.richeditor.FileItem;

public class RecycleView_YuLanAdapter extends BaseRecycleViewAdapter_T<YuLanBean> {

    /**
     * Kept for image loading, string resources and date formatting during binds.
     */
    private Context context;

    public RecycleView_YuLanAdapter(Context context, int layoutResId, List<YuLanBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    /**
     * Index into MyApplication.voiceMap. It is recomputed on each bind from the number of voice rows
     * before the bound position, so a row always shows the same entry.
     */
    private int voicePos = 0;

    @Override
    protected void convert(BaseViewHolder holder, final int position1, final YuLanBean bean) {
        String imgPath = bean.getImgPath();
        String text = bean.getText();
        String voicePath = bean.getVoicePath();//实际上有可能是附件路径

        ImageView img = (ImageView) holder.setViewBind(R.id.img_yulan);
        final LinearLayout imgVoice = (LinearLayout) holder.setViewBind(R.id.img_voice);
        LinearLayout imgFile = (LinearLayout) holder.setViewBind(R.id.img_file);
        TextView tv = (TextView) holder.setViewBind(R.id.tv_yulan);

        // The image and the text are each set to VISIBLE or GONE on every bind, so a recycled row
        // does not show stale content.
        if (!TextUtils.isEmpty(imgPath)) {
            ImageLoaderUtils.loadIntoUseFitWidth(context, imgPath, img);
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }

        // An empty voicePath hides both the voice block and the attachment block.
        if (!TextUtils.isEmpty(voicePath)) {
            // The exact marker "附件" selects the attachment card. Any other non-empty voicePath is
            // treated as a voice row.
            if (voicePath.equals("附件")) {
                imgFile.setVisibility(View.VISIBLE);
                imgVoice.setVisibility(View.GONE);
                final TextView fileName = (TextView) imgFile.findViewById(R.id.file_name_text);
                final TextView fileSize = (TextView) imgFile.findViewById(R.id.file_length_text);
                final FileItem fileItem = bean.getFileItem();
                // Without a FileItem, the name and size texts are left untouched.
                if (fileItem != null) {
                    fileName.setText(fileItem.getFileName());
                    fileSize.setText(fileItem.getFileSize());
                }

                imgFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are forwarded only when a listener and a FileItem are set. The
                        // path comes from the same FileItem captured at bind time.
                        if (OnFileClickListener != null && fileItem != null) {
                            OnFileClickListener.onItemClick(position1, fileItem.getFilePath());
                        }
                    }
                });
            } else {
                imgVoice.setVisibility(View.VISIBLE);
                imgFile.setVisibility(View.GONE);
                final TextView item = (TextView) imgVoice.findViewById(R.id.file_name_text);
                final TextView lenth = (TextView) imgVoice.findViewById(R.id.file_length_text);
                final TextView itema = (TextView) imgVoice.findViewById(R.id.file_date_added_text);


                // Worked case: for rows [voice, attachment, voice, empty], binding position 2
                // counts only row 0, so voicePos is 1. The attachment row and the empty row are
                // never counted.
                voicePos = 0;
                for (int i = 0; i < position1 && i < mDatas.size(); i++) {
                    String p = mDatas.get(i).getVoicePath();
                    if (!TextUtils.isEmpty(p) && !p.equals("附件")) {
                        voicePos++;
                    }
                }
                // The computed index is stored on the bean, and the same bean is passed to the
                // voice click listener.
                bean.setVoicePos(voicePos);
                final RecordingItem myItem = MyApplication.getInstance().voiceMap.get(voicePos);
                String name = myItem.getName();
                String filePath = myItem.getFilePath();
                int length1 = myItem.getLength();
                long time = myItem.getTime();


                // A name that contains the R.string.yuyin text is shown as the part before that
                // text plus the text itself. The length label comes from
                // StringUtil.Cut_String_char_hou applied to the name. The date view is made
                // INVISIBLE, so it still takes up its space.
                if (name.contains(context.getString(R.string.yuyin))) {
                    //语音
                    String substring = name.substring(0, name.indexOf(context.getString(R.string.yuyin)));
                    item.setText(substring + context.getString(R.string.yuyin));
                    String timelenth = StringUtil.Cut_String_char_hou(name, context.getString(R.string.yuyin));
                    lenth.setText(timelenth);
                    itema.setVisibility(View.INVISIBLE);


                } else {
                    long lddate = time;
                    int duration = length1;
                    // The length is in milliseconds and is split into whole minutes plus the
                    // remaining seconds. For example, 125000 ms gives 2 minutes and 125 - 120 = 5
                    // seconds, which displays as "02:05".
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes);

                    item.setText(name);
                    lenth.setText(String.format("%02d:%02d", minutes, seconds));//格式化转化
                    // The recording time is read as epoch milliseconds and formatted as a numeric
                    // date with the year and the time of day, following the device locale.
                    String s = DateUtils.formatDateTime(context, lddate, DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
                    itema.setText(s);
                }
                voicePos++;

                // The click hands over the position, the RecordingItem and the bean captured at
                // bind time.
                imgVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OnVoiceClickListener != null) {
                            OnVoiceClickListener.onItemClick(position1, myItem, bean);
                        }
                    }
                });
            }
        } else {
            imgVoice.setVisibility(View.GONE);
            imgFile.setVisibility(View.GONE);
        }
    }

    /**
     * Both listeners stay null until their setters are called, and clicks are dropped while they
     * are null.
     */
    private OnVoiceClickListener OnVoiceClickListener;
    private OnFileClickListener OnFileClickListener;

    public void setOnVoiceClickListener(RecycleView_YuLanAdapter.OnVoiceClickListener OnVoiceClickListener) {
        this.OnVoiceClickListener = OnVoiceClickListener;
    }

    public void setOnFileClickListener(OnFileClickListener OnFileClickListener) {
        this.OnFileClickListener = OnFileClickListener;
    }

    public interface OnVoiceClickListener {
        /**
         * Receives the bound position, the recording resolved from voiceMap and the row's bean.
         */
        public void onItemClick(int pos, RecordingItem recordingItem, YuLanBean item);
    }

    public interface OnFileClickListener {
        /**
         * The second argument is the FileItem's getFilePath value.
         */
        public void onItemClick(int pos, String fileItem);
    }
}
