/*
 * Shows the class's photos, loaded from the server for the stored community id, in a four-column
 * grid. A user can preview them, pick new photos to upload and, when permitted, select photos to
 * delete. Each server call goes through HttpsService with an observer that dismisses the loading
 * dialog, shows errors as toasts and logs out on the login-out callback. Upload is two chained
 * calls: the files are sent first, then their names and URLs are added to the album. Both delete
 * and upload end by calling data(), which reloads the list and builds a new adapter, while the
 * adapter's position-to-Boolean map holds the selection that changBtn and the delete branch read.
 */
package rt.sngschool.ui.banjiquan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_ClassPhotoAdapter;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.banji.ClassPhotoBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * 类相册
 */
public class ClassPhotoActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.photo_rcv)
    RecyclerView photoRcv;
    /**
     * Current album contents, replaced in place on each load; the adapter is given this same list,
     * so indexes here match adapter positions.
     */
    private List<ClassPhotoBean> banjiList = new ArrayList<>();
    /**
     * Full image URLs, rebuilt from banjiList before each preview.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private String communityId;
    private RecycleView_ClassPhotoAdapter recycleView_classPhotoAdapter;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_null_content)
    LinearLayout ll_null_content;
    /**
     * Holds one true entry per selected photo; only its size is used, as the count on the delete
     * button and as the check before deleting.
     */
    ArrayList<Boolean> numsize = new ArrayList<>();
    private String userloginType;
    private String adaimId;
    private String uid;
    private String classId;
    /**
     * Preferences are read before init because init needs classId for the title, and binding comes
     * first because init writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_class_photo);
        ButterKnife.bind(this);
        communityId = PreferenceUtil.getPreference_String("community_id", "");
        uid = PreferenceUtil.getPreference_String("UID", "");
        userloginType = PreferenceUtil.getPreference_String("userloginType", "");
        adaimId = PreferenceUtil.getPreference_String("adminId", "");
        classId = PreferenceUtil.getPreference_String("BANJIQUAN_ID", "");
        init();
        showLoadingDialog();
        data();
    }
    /**
     * On success it hides the delete button, swaps the list contents, shows the empty-state layout
     * only when no photos came back, and builds the grid again through initList.
     */
    private void data() {
        HttpsService.getupClassPhotoList(communityId, new HttpResultObserver<List<ClassPhotoBean>>() {
            @Override
            public void onSuccess(List<ClassPhotoBean> classPhotoBeen, String message) {
                btnDelete.setVisibility(View.GONE);
                dismissDialog();
                banjiList.clear();
                banjiList.addAll(classPhotoBeen);
                if(banjiList.size()==0){
                    ll_null_content.setVisibility(View.VISIBLE);
                }else {
                    ll_null_content.setVisibility(View.GONE);
                }
                initList();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(ClassPhotoActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(ClassPhotoActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(ClassPhotoActivity.this);
            }
        });
    }

    /**
     * Builds a new adapter around banjiList on every load and lays it out as a four-column grid.
     */
    private void initList() {
        recycleView_classPhotoAdapter = new RecycleView_ClassPhotoAdapter(this, R.layout.rt_item_classphoto, banjiList);
        RecycleViewUtil.setGridView(this, photoRcv, 4, recycleView_classPhotoAdapter);
        recycleView_classPhotoAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // In selection mode a tap toggles that item and refreshes the count. Otherwise it
                // previews all photos starting at the tapped position, with each URL formed as
                // Constant.IMG_BASE_URL followed by the photo's path name.
                if (recycleView_classPhotoAdapter.getShowBox()) {
                    recycleView_classPhotoAdapter.setSelectItem(position);
                    changBtn();
                } else {
                    imgList.clear();
                    for (int i = 0; i < banjiList.size(); i++) {
                        imgList.add(Constant.IMG_BASE_URL+banjiList.get(i).getPathName());
                    }
                    PhotoPickerUtil.PreviewPhoto(imgList, position, false, ClassPhotoActivity.this);
                }
            }
        });
        // The long press that enters or leaves selection mode is wired only for login type "1".
        // Within it, selection is allowed only when uid equals the stored admin id or classId is
        // "0"; any other user gets a notice dialog instead.
        if (userloginType.equals("1")) {
            recycleView_classPhotoAdapter.setOnItemLongClickListner(new BaseRecycleViewAdapter_T.OnItemLongClickListner() {
                @Override
                public void onItemLongClickListner(View v, int position) {
                    if (adaimId.equals(uid) || classId.equals("0")) {
                        recycleView_classPhotoAdapter.setShowBox();
                        // setShowBox toggles the mode, so the delete button is shown or hidden to
                        // match the new state, and notifyDataSetChanged redraws the items in that
                        // mode.
                        if (recycleView_classPhotoAdapter.getShowBox()) {
                            changBtn();
                            btnDelete.setVisibility(View.VISIBLE);
                        } else {
                            btnDelete.setVisibility(View.GONE);
                        }
                        recycleView_classPhotoAdapter.notifyDataSetChanged();

                    }else {
                        showNoNegativeDialog("", getString(R.string.head_teacher_can_delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismissDialog();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Counts the true values in the adapter's selection map into numsize and puts the count in the
     * button label. For example, the map {0=true, 1=false, 2=true} gives the delete text followed
     * by "(2)", while no selection gives the plain text.
     */
    public void  changBtn(){
        numsize.clear();
        Map<Integer, Boolean> map = recycleView_classPhotoAdapter.getMap();
        for (Boolean values : map.values()) {
            if (values) {
                numsize.add(values);
            }
        }
            if(numsize.size()!=0){
                btnDelete.setText(getString(R.string.delete) + "(" + numsize.size() + ")");
            }else {
                btnDelete.setText(getString(R.string.delete));
            }
    }
    @Override
    public void init() {
        setToolbar(toolbar);
        // A classId of "0" shows the teacher_album title instead of banji_photo.
        if(classId.equals("0")){
            tvTitle.setText(R.string.teacher_album);
        }else {
            tvTitle.setText(R.string.banji_photo);
        }
        ivMore.setImageResource(R.mipmap.rt_class_photo_nav_camera);
        LoginContext.getInstance().BanJiQuanFragment_Function(more);
    }
    @OnClick({R.id.back, R.id.more,R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more://上传照片

                // Earlier picks are cleared before the picker opens, and the picker's result comes
                // back through onActivityResult.
                selectedPhotos.clear();
                PhotoPickerUtil.selectPhoto(9, true,  selectedPhotos, this);
                break;
            case R.id.btn_delete:
                // numsize changes only in changBtn, so it reflects the last selection change.
                if(numsize.size()==0){
                    ToastUtil.show(ClassPhotoActivity.this, getString(R.string.please_choose_photo));
                    return;
                }
                Map<Integer, Boolean> map = recycleView_classPhotoAdapter.getMap();
                StringBuffer stringBuffer = new StringBuffer();
                // Reads positions 0 to map.size()-1, so the map is expected to hold an entry for
                // each of those positions, matching banjiList indexes. The chosen path names are
                // joined with commas and the trailing comma is cut, so "a.jpg,b.jpg," becomes
                // "a.jpg,b.jpg".
                for (int i = 0; i < map.size(); i++) {
                    if (map.get(i)) {
                        String pathName = banjiList.get(i).getPathName();
                        stringBuffer.append(pathName+",");
                    }
                }
                String s = stringBuffer.toString();
                String name = s.substring(0,s.length()-1);
                deletePhoto(name);
                break;
        }
    }//删除相册

    /**
     * Sends all chosen path names in one request; on success data() reloads the list, which also
     * hides the delete button.
     */
    private void deletePhoto(String Name) {
        showLoadingDialog();
        HttpsService.getDeletePhoto(Name, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                dismissDialog();
                ToastUtil.show(ClassPhotoActivity.this, message);
                data();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(ClassPhotoActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(ClassPhotoActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(ClassPhotoActivity.this);
            }
        });
    }

    /**
     * Paths chosen in the picker, filled from the result intent and passed to upData.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Both request codes copy the "SELECTED_PHOTOS" extra, but only 233 starts an upload.
            // A missing intent or extra leaves the list empty.
            if (requestCode == 233 || requestCode == 666) {
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                selectedPhotos.clear();
                if (photos != null)
                    selectedPhotos.addAll(photos);
                if (requestCode != 666) {
                    upData(selectedPhotos);// 上传文件并添加到文件列表中
                }
            }
        }
    }

    /**
     * 上传文件
     * @param selectedPhotos
     */
    private void upData(ArrayList<String> selectedPhotos) {
        // The loading dialog stays open across both chained calls, because upData's success path
        // does not dismiss it and upClassPhoto does.
        showLoadingDialog();
        HttpsService.upFiles(selectedPhotos, new HttpResultObserver<List<UpdataFile>>() {
            @Override
            public void onSuccess(List<UpdataFile> updataFiles, String message) {
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer2 = new StringBuffer();
                // Builds two comma lists in the same order, one of names and one of URLs. For two
                // files this gives "x.jpg,y.jpg" and "u1,u2" once the final comma is cut.
                for (int i = 0; i < updataFiles.size(); i++) {
                    String sourceFileName = updataFiles.get(i).getSourceFileName();
                    String url = updataFiles.get(i).getUrl();
                    stringBuffer.append(sourceFileName+",");
                    stringBuffer2.append(url+",");
                }
                String s = stringBuffer.toString();
                String name = s.substring(0,s.length()-1);
                String s1 = stringBuffer2.toString();
                String url = s1.substring(0,s1.length()-1);
                upClassPhoto(name,url);
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(ClassPhotoActivity.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(ClassPhotoActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(ClassPhotoActivity.this);
            }
        });
    }

    /**
     * Adds the uploaded files to the album for communityId, passing the URL list before the name
     * list, and reloads the list on success.
     */
    private void upClassPhoto(String name, String url) {
        HttpsService.getupClassPhoto(communityId,url,name, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                ToastUtil.show(ClassPhotoActivity.this, message);
                data();
                dismissDialog();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(ClassPhotoActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(ClassPhotoActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(ClassPhotoActivity.this);
            }
        });
    }
}
