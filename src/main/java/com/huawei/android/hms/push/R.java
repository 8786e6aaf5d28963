package com.huawei.android.hms.push;

public final class R {

    public static final class drawable {

        public static final int upsdk_btn_emphasis_normal_layer = 0x7f0202ec;
        public static final int upsdk_cancel_normal = 0x7f0202ed;
        public static final int upsdk_cancel_pressed = 0x7f0202ee;
        public static final int upsdk_third_download_bg = 0x7f0202ef;
        public static final int upsdk_update_all_button = 0x7f0202f0;
    }

    public static final class layout {

        public static final int hms_download_progress = 0x7f0400dd;
        public static final int hwpush_buttons_layout = 0x7f0400df;
        public static final int hwpush_icons_layout = 0x7f0400e0;
        public static final int hwpush_layout2 = 0x7f0400e1;
        public static final int hwpush_layout4 = 0x7f0400e2;
        public static final int hwpush_layout7 = 0x7f0400e3;
        public static final int hwpush_layout8 = 0x7f0400e4;
        public static final int upsdk_app_dl_progress_dialog = 0x7f040258;
        public static final int upsdk_ota_update_view = 0x7f040259;
    }

    public static final class style {

        public static final int upsdkDlDialog = 0x7f0c0270;
    }

    public static final class string {

        public static final int connect_server_fail_prompt_toast = 0x7f090027;
        public static final int getting_message_fail_prompt_toast = 0x7f090028;
        public static final int hms_abort = 0x7f090029;
        public static final int hms_abort_message = 0x7f09002a;
        public static final int hms_bindfaildlg_message = 0x7f09002b;
        public static final int hms_bindfaildlg_title = 0x7f0905ed;
        public static final int hms_cancel = 0x7f09002c;
        public static final int hms_check_failure = 0x7f09002d;
        public static final int hms_check_no_update = 0x7f09002e;
        public static final int hms_checking = 0x7f09002f;
        public static final int hms_confirm = 0x7f090030;
        public static final int hms_download_failure = 0x7f090031;
        public static final int hms_download_no_space = 0x7f090032;
        public static final int hms_download_retry = 0x7f090033;
        public static final int hms_downloading = 0x7f090034;
        public static final int hms_downloading_loading = 0x7f090035;
        public static final int hms_downloading_new = 0x7f090036;
        public static final int hms_gamebox_name = 0x7f090037;
        public static final int hms_install = 0x7f090038;
        public static final int hms_install_message = 0x7f090039;
        public static final int hms_push_channel = 0x7f09003a;
        public static final int hms_retry = 0x7f09003b;
        public static final int hms_update = 0x7f09003c;
        public static final int hms_update_message = 0x7f09003d;
        public static final int hms_update_message_new = 0x7f09003e;
        public static final int hms_update_title = 0x7f09003f;
        public static final int no_available_network_prompt_toast = 0x7f090040;
        public static final int third_app_dl_cancel_download_prompt_ex = 0x7f090041;
        public static final int third_app_dl_install_failed = 0x7f090042;
        public static final int third_app_dl_sure_cancel_download = 0x7f090043;
        public static final int upsdk_app_dl_installing = 0x7f090044;
        public static final int upsdk_app_download_info_new = 0x7f090045;
        public static final int upsdk_app_size = 0x7f090046;
        public static final int upsdk_app_version = 0x7f090047;
        public static final int upsdk_cancel = 0x7f090048;
        public static final int upsdk_checking_update_prompt = 0x7f090049;
        public static final int upsdk_choice_update = 0x7f09004a;
        public static final int upsdk_detail = 0x7f09004b;
        public static final int upsdk_install = 0x7f09004c;
        public static final int upsdk_ota_app_name = 0x7f09004d;
        public static final int upsdk_ota_cancel = 0x7f09004e;
        public static final int upsdk_ota_force_cancel_new = 0x7f09004f;
        public static final int upsdk_ota_notify_updatebtn = 0x7f090050;
        public static final int upsdk_ota_title = 0x7f090051;
        public static final int upsdk_update_check_no_new_version = 0x7f090052;
        public static final int upsdk_updating = 0x7f090053;
    }

    public static final class color {

        public static final int upsdk_black = 0x7f0f015b;
        public static final int upsdk_blue_text_007dff = 0x7f0f015c;
        public static final int upsdk_category_button_select_pressed = 0x7f0f015d;
        public static final int upsdk_category_button_select_stroke = 0x7f0f015e;
        public static final int upsdk_white = 0x7f0f015f;
    }

    public static final class id {
        public static final int download_info_progress = 0x7f1102a5;
        public static final int hms_message_text = 0x7f1102a2;
        public static final int hms_progress_bar = 0x7f1102a4;
        public static final int hms_progress_text = 0x7f1102a3;
        public static final int name = 0x7f1101cd;
        public static final int small_btn = 0x7f1102a6;
        public static final int smallicon = 0x7f1102a7;
        public static final int status_bar_latest_event_content = 0x7f1102a8;
        public static final int line1 = 0x7f1102a9;
        public static final int right_btn = 0x7f1102aa;
        public static final int line3 = 0x7f1102ab;
        public static final int linear_icons = 0x7f1102ac;
        public static final int linear_buttons = 0x7f1102ad;
        public static final int big_pic = 0x7f1102ae;
        public static final int icon = 0x7f1100b9;
        public static final int title = 0x7f1100ba;
        public static final int text = 0x7f1101ba;
        public static final int third_app_dl_progress_text = 0x7f1106c3;
        public static final int third_app_warn_text = 0x7f1106c4;
        public static final int third_app_dl_progressbar = 0x7f1106c6;
        public static final int cancel_imageview = 0x7f1106c5;
        public static final int divider = 0x7f1106c7;
        public static final int action = 0x7f1106c2;
        public static final int name_layout = 0x7f1106c8;
        public static final int name_textview = 0x7f1106c9;
        public static final int version_layout = 0x7f1106ca;
        public static final int version_textview = 0x7f1106cb;
        public static final int size_layout = 0x7f1106cc;
        public static final int appsize_textview = 0x7f1106cd;
        public static final int content_layout = 0x7f1106ce;
        public static final int content_textview = 0x7f1106cf;
        public static final int size = 0x7f1106d1;
        public static final int version = 0x7f1106d0;
    }

    public static final class dimen {

        public static final int upsdk_dialog_content_size = 0x7f0a023d;
        public static final int upsdk_dialog_subtitle_size = 0x7f0a023e;
    }

}
