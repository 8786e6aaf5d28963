/*
 * Draws a chat row for messages that DemoHelper classifies as share text messages, picking a
 * received or sent layout by direction. onSetUpView reads the title, summary, image URL, detail id
 * and page URL from attributes keyed by ShareConstant. It fills the card, shortens long summaries
 * and loads the image with Glide. A tap opens the document page in NewsInfoActivity, and a long
 * press goes to the listener passed to the constructor. handleTextMessage then shows the send
 * status for outgoing messages, or sends a read receipt for incoming ones.
 */
package rt.sngschool.hyphenate.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import rt.sngschool.R;
import rt.sngschool.hyphenate.DemoHelper;
import rt.sngschool.hyphenate.utils.ShareConstant;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;

public class ShareChatRow extends EaseChatRow {

    private Context context;
    /**
     * May be null; the long-click handler checks for this before calling it.
     */
    private OnShareLongClickListener longClickListener;
    private LinearLayout ll_share;
    TextView shareName;
    TextView ShareContent;
    ImageView shareHead;
    /**
     * Stored on the row so the click listener uses the page URL from the latest setup instead of a
     * captured local.
     */
    String htmlUrl;

    public ShareChatRow(Context context, OnShareLongClickListener longClickListener, EMMessage message, int position, BaseAdapter adapter) {

        super(context, message, position, adapter);
        this.context = context;
        this.longClickListener = longClickListener;
    }

    @Override
    protected void onInflateView() {
        // Nothing is inflated unless DemoHelper identifies the message as a share message; a
        // RECEIVE message uses the rev layout and any other direction the send layout.
        if (DemoHelper.getInstance().isShareTxtMessage(message)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.view_share_chat_row_rev
                    : R.layout.view_share_chat_row_send, this);
        }
    }

    @Override
    protected void onFindViewById() {
        shareName = (TextView) findViewById(R.id.share_name);
        ShareContent = (TextView) findViewById(R.id.share_content);
        shareHead = (ImageView) findViewById(R.id.share_headpic);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // For received messages the body text fills the title view first, but the share branch
            // overwrites it, with an empty string when there is no title.
            shareName.setText(textBody.getMessage());
        }
        // A missing shareType attribute counts as true, so the share fields are read unless the
        // sender sets it to false.
        boolean shareType = message.getBooleanAttribute("shareType", true);

        if (shareType) {
            String ShareExtType = message.getStringAttribute(ShareConstant.shareExtType, null);
            final String detailId = message.getStringAttribute(ShareConstant.detailId, null);
            String title = message.getStringAttribute(ShareConstant.textTitle, null);
            String imageUrl = message.getStringAttribute(ShareConstant.imageUrl, null);
            String textContent = message.getStringAttribute(ShareConstant.textContent, null);
            htmlUrl = message.getStringAttribute(ShareConstant.htmlUrl, null);

            // TextUtils.isEmpty treats null and "" alike, so a missing title clears any earlier
            // text rather than leaving the body text shown.
            if (TextUtils.isEmpty(title)) {
                shareName.setText("");
            } else {
                shareName.setText(title);
            }

            if (TextUtils.isEmpty(textContent)) {
                ShareContent.setText("");
            } else {
                // Summaries longer than 22 characters are cut to their first 22 plus "..."; for
                // example a 30-character text is shown as 25 characters, and a text of exactly 22
                // is shown whole.
                if (textContent.length() > 22) {
                    String str = textContent.substring(0, 22);
                    str += "...";
                    ShareContent.setText(str);
                } else {
                    ShareContent.setText(textContent);

                }
            }

            // Without an image URL a bundled link icon is shown; otherwise the same icon is used
            // as placeholder and error image while Glide loads the URL.
            if (TextUtils.isEmpty(imageUrl)) {
                shareHead.setImageResource(R.mipmap.z_lianjie5);
            } else {
                // The view is made visible again in case an earlier use of this row had changed
                // its visibility.
                shareHead.setVisibility(VISIBLE);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.z_lianjie5)
                        .error(R.mipmap.z_lianjie5).dontAnimate()
                        .override(280, 280);
                Glide.with(context).load(imageUrl).apply(options).into(shareHead);
            }


            handleTextMessage();

            ll_share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps on a card with no page URL do nothing; otherwise the page URL and
                    // detail id are passed under the keys NewsInfoActivity reads.
                    if (!TextUtils.isEmpty(htmlUrl)) {
                        Intent intent = new Intent(getContext(), NewsInfoActivity.class);
                        intent.putExtra("detailUrl", htmlUrl);
                        intent.putExtra("detailid", detailId);
                        getContext().startActivity(intent);
                    }
                }
            });

            ll_share.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.OnLongClick(message, v);
                    }
                    // The event is reported as handled even when no listener is set, so a long
                    // press never falls through to other handlers.
                    return true;
                }
            });
        }
    }

    /**
     * For outgoing messages, registers the base send callback and maps the status to the
     * indicators; incoming one-to-one messages get one read receipt.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE and FAIL show only the status view, INPROGRESS shows only the spinner, and
            // SUCCESS hides both.
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        } else {
            // Group messages and messages already acked are skipped; if the receipt throws, the
            // error is only printed.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callback for a long press on a share card, given the message and the pressed view so the
     * caller can act on that message.
     */
    public interface OnShareLongClickListener {
        public void OnLongClick(EMMessage message, View v);
    }


}
