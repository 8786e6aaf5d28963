package rt.sngschool.ui.fabu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.YuLanBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.richeditor.RichTextEditor;

/**
 * Content helpers of the composers (news re-edit, notice content step, homework): turns the rich
 * editor's blocks into the HTML the server stores, the same way SendNewsActivity does ("<p>",
 * text and <img> tags, "</p>", line breaks as <br>), and puts a stored HTML back into an editor;
 * also the title rule, a picked photo into the editor and the question before leaving.
 */
public final class FabuContent {

    private static final Pattern IMG = Pattern.compile("<img[^>]*src=[\"']([^\"']+)[\"'][^>]*>",
            Pattern.CASE_INSENSITIVE);

    private FabuContent() {
    }

    /** The title rule of the composers: not empty, at most 40 characters; false after a toast. */
    public static boolean checkTitle(BaseActivity activity, String title) {
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(activity, activity.getString(R.string.toast_title_null));
            return false;
        }
        if (title.length() > 40) {
            ToastUtil.show(activity, activity.getString(R.string.title_least_40));
            return false;
        }
        return true;
    }

    /**
     * The photo picker's or the preview's answer (requests 233 and 666): its first photo goes into
     * the editor. False when the result is another one.
     */
    public static boolean insertPicked(RichTextEditor editor, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || (requestCode != 233 && requestCode != 666) || data == null) {
            return false;
        }
        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        if (photos != null && !photos.isEmpty()) {
            editor.insertImage(photos.get(0));
        }
        return true;
    }

    /** Back from a composer: leaves at once when nothing is written, else after asking. */
    public static void confirmLeave(final BaseActivity activity, boolean nothingWritten) {
        if (nothingWritten) {
            activity.baseFinish();
            return;
        }
        activity.showDialog("", activity.getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.baseFinish();
            }
        });
    }

    public interface OnBuilt {
        /**
         * @param html     content for the send request
         * @param preview  one YuLanActivity bean per block
         * @param titleImg first picture as the server returned it ("" without pictures)
         */
        void onBuilt(String html, ArrayList<YuLanBean> preview, String titleImg);
    }

    /**
     * Uploads the local pictures among the blocks (pictures of a draft are already on the server
     * and keep their address), then builds the content. Without text and pictures it toasts
     * toast_content_null and builds nothing, unless allowEmpty (homework carrying only
     * recordings or files).
     */
    public static void build(final BaseActivity activity, final List<RichTextEditor.EditData> blocks,
                             boolean allowEmpty, final OnBuilt onBuilt) {
        boolean hasContent = false;
        ArrayList<String> local = new ArrayList<>();
        for (RichTextEditor.EditData block : blocks) {
            if (block.imagePath != null) {
                hasContent = true;
                if (!isRemote(block.imagePath)) {
                    local.add(block.imagePath);
                }
            } else if (block.inputStr != null && block.inputStr.trim().length() > 0) {
                hasContent = true;
            }
        }
        if (!hasContent && !allowEmpty) {
            activity.dismissDialog();
            ToastUtil.show(activity, activity.getString(R.string.toast_content_null));
            return;
        }
        if (local.isEmpty()) {
            compose(blocks, new ArrayList<String>(), onBuilt);
            return;
        }
        HttpsService.upFiles(local, new DialogObserver<List<UpdataFile>>(activity) {
            @Override
            public void onSuccess(List<UpdataFile> files, String message) {
                ArrayList<String> urls = new ArrayList<>();
                for (UpdataFile file : files) {
                    urls.add(file.getUrl());
                }
                compose(blocks, urls, onBuilt);
            }
        });
    }

    private static void compose(List<RichTextEditor.EditData> blocks, List<String> uploaded, OnBuilt onBuilt) {
        StringBuilder html = new StringBuilder("<p>");
        ArrayList<YuLanBean> preview = new ArrayList<>();
        String titleImg = "";
        int next = 0;
        for (RichTextEditor.EditData block : blocks) {
            YuLanBean bean = new YuLanBean();
            bean.setText("");
            bean.setImgPath("");
            bean.setVoicePath("");
            if (block.inputStr != null) {
                html.append(TextUtils.htmlEncode(block.inputStr));
                bean.setText(block.inputStr);
            } else if (block.imagePath != null) {
                String url;
                if (isRemote(block.imagePath)) {
                    url = block.imagePath;
                } else {
                    String returned = uploaded.get(next++);
                    url = Constant.IMG_BASE_URL + returned;
                }
                if (titleImg.isEmpty()) {
                    titleImg = url.startsWith(Constant.IMG_BASE_URL)
                            ? url.substring(Constant.IMG_BASE_URL.length()) : url;
                }
                html.append("<img alt='' src=\"").append(url).append("\">");
                bean.setImgPath(url);
            }
            preview.add(bean);
        }
        html.append("</p>");
        onBuilt.onBuilt(html.toString().replace("\n", "<br>"), preview, titleImg);
    }

    private static boolean isRemote(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

    /**
     * Puts stored content back into an empty editor: the text between pictures goes into the
     * text fields, each <img> becomes a picture block with its address.
     */
    public static void fill(RichTextEditor editor, String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        ViewGroup blocks = (ViewGroup) editor.getChildAt(0);
        Matcher m = IMG.matcher(html);
        int from = 0;
        while (m.find()) {
            appendText(blocks, html.substring(from, m.start()));
            editor.insertImage(m.group(1));
            from = m.end();
        }
        appendText(blocks, html.substring(from));
    }

    /** Appends to the last text field, leaving the cursor at its end for the next picture. */
    private static void appendText(ViewGroup blocks, String part) {
        String text = Html.fromHtml(part.replaceAll("(?i)</?p[^>]*>", "")).toString();
        EditText last = (EditText) blocks.getChildAt(blocks.getChildCount() - 1);
        last.append(text);
        last.setSelection(last.length());
    }

    /** Joins with commas, e.g. [3, 8] gives "3,8" and an empty list "". */
    public static String join(List<String> parts) {
        return TextUtils.join(",", parts);
    }
}
