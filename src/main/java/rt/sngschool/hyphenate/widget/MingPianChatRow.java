/*
 * Draws a chat row for messages that DemoHelper classifies as MingPian text messages, using a
 * received or sent layout chosen by message direction. The base row inflates the layout first,
 * then looks up the views, then runs onSetUpView. onSetUpView fills the name, phone and avatar
 * from attributes keyed by MingPianConstant. It then calls handleTextMessage, which shows the send
 * status for outgoing messages or sends a read receipt for incoming ones. Tapping the card shows a
 * toast with the row position and owner id.
 */
package rt.sngschool.hyphenate.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import rt.sngschool.R;
import rt.sngschool.hyphenate.DemoHelper;
import rt.sngschool.hyphenate.utils.MingPianConstant;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.CircleImageView;

public class MingPianChatRow extends EaseChatRow {

    private Context context;
    private LinearLayout ll_mingpian;
    TextView MingPianName;
    TextView MingPianPhone;
    CircleImageView MingPianHead;
    /**
     * Kept as a field rather than a local so the click listener reads the id stored by the most
     * recent setup of this row.
     */
    String MingPianID;

    public MingPianChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {

        super(context, message, position, adapter);
        this.context = context;
    }

    @Override
    protected void onInflateView() {
        // The layout is inflated only when the DemoHelper check passes; a RECEIVE message gets the
        // rev layout and every other direction gets the send layout.
        if (DemoHelper.getInstance().isMingPianTxtMessage(message)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.rt_item_mingpian_rev
                    : R.layout.rt_item_mingpian_send, this);
        }
    }

    @Override
    protected void onFindViewById() {
        MingPianName = (TextView) findViewById(R.id.mingpian_name);
        MingPianPhone = (TextView) findViewById(R.id.mingpian_phone);
        MingPianHead = (CircleImageView) findViewById(R.id.mingpian_headpic);
        ll_mingpian = (LinearLayout) findViewById(R.id.ll_mingpian);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() {
        // The body is cast to a text body, so this row expects card messages to be sent as text
        // messages carrying extra attributes.
        EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // The body text is shown only for received messages, and only until the card branch
            // below replaces it with the nickname or id.
            MingPianName.setText(textBody.getMessage());
        }
        // A message without a mingpianType attribute counts as true, so the card fields are read
        // unless the attribute is explicitly false.
        boolean mingpianType = message.getBooleanAttribute("mingpianType", true);

        if (mingpianType) {
            String myExtType = message.getStringAttribute(MingPianConstant.myExtType, null);
            MingPianID = message.getStringAttribute(MingPianConstant.cardOwerId, null);
            String cardOwerHeadUrl = message.getStringAttribute(MingPianConstant.cardOwerHeadUrl, null);
            String cardOwerNickName = message.getStringAttribute(MingPianConstant.cardOwerNickName, null);
            String cardOwerPhone = message.getStringAttribute(MingPianConstant.cardOwerPhone, null);

            // A null or empty nickname falls back to the owner id, which is itself null when that
            // attribute is missing.
            if (cardOwerNickName == null || cardOwerNickName.equals("")) {
                MingPianName.setText(MingPianID);
            } else {
                MingPianName.setText(cardOwerNickName);
            }

            // A null or empty phone is shown as a fixed "not set" label instead of a blank line.
            if (cardOwerPhone == null || cardOwerPhone.equals("")) {
                MingPianPhone.setText("电话：未设置");
            } else {
                MingPianPhone.setText(cardOwerPhone);
            }


            // The avatar URL may be null when the attribute is absent, and it is passed to the
            // image loader as it is.
            ImageLoaderUtils.getGlideImage(context, cardOwerHeadUrl, MingPianHead);


            handleTextMessage();

            // The listener is set again on every setup, so a recycled row reports its current
            // position together with the id from the field.
            ll_mingpian.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(context, "pos:" + position + ",id:" + MingPianID);
                }
            });
        }
    }

    /**
     * Outgoing messages get their progress and status indicators set from the message status, and
     * incoming ones get a read receipt; the base row's progressBar and statusView must already
     * exist.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE and FAIL show only the status view, INPROGRESS shows only the spinner, and
            // SUCCESS hides both; any other status leaves the views unchanged.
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
            // Receipts go only to one-to-one chats and only once per message; a failed
            // acknowledgement is printed and the row still shows normally.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
