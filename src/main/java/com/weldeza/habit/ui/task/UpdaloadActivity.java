/*
 * Lets the user pick up to two images, type an id into a text field and submit both for one task.
 * Picked images show in a three-column grid, can be opened in a full-screen preview, and can be
 * deleted from that preview. On submit, all images go out in one multipart upload. When the
 * response carries code 200, a second request sends the returned file path, the typed id, the
 * stored user id and the taskMoreId from the launching intent. When that second request succeeds,
 * the screen closes and a LoadEvent is posted on EventBus. The picker style built at startup is
 * shared by the gallery and the preview.
 */
package com.weldeza.habit.ui.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.broadcast.BroadcastAction;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.weldeza.habit.R;
import com.weldeza.habit.adapter.GridImageAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.BaseFragment;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.FileBean;
import com.weldeza.habit.constant.Constant;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.event.LoadEvent;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.utils.LogUtil;
import com.weldeza.habit.utils.recycler.FullyGridLayoutManager;
import com.weldeza.habit.utils.recycler.GlideEngine;
import com.xutli.cn.RxToast;
import com.xwdz.http.QuietOkHttp;
import com.xwdz.http.callback.StringCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class UpdaloadActivity extends BaseActivity {

    /**
     * The picker and preview look. getDefaultStyle() builds it at the start of initData, before
     * anything can open the gallery or the preview that read it.
     */
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Holds the current selection. Its getData() list is the one source for the grid, the preview,
     * the picker's preselection and the upload.
     */
    private GridImageAdapter mAdapter;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.dialog_user_id)
    EditText editText;

    /**
     * The task id from the launching intent's "taskMoreId" extra. It is -1 when the extra is
     * absent and is sent unchanged in that case.
     */
    private Integer taskMoreId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_updaload;
    }

    @Override
    protected void initData() {
        getDefaultStyle();

        taskMoreId = getIntent().getIntExtra("taskMoreId", -1);

        // 注册外部预览图片删除按钮回调
        BroadcastManager
                .getInstance(this)
                .registerReceiver(
                        broadcastReceiver,
                        BroadcastAction.ACTION_DELETE_PREVIEW_POSITION);
        // A three-column grid, the same span count given to the spacing decoration. The 8dp gap
        // goes through dip2px so that it scales with screen density.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                BaseFragment.dip2px(this, 8.0F), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // Caps the adapter at two items, the same limit the gallery applies through
        // maxSelectNum(2).
        mAdapter.setSelectMax(2);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a grid item opens the library's full-screen preview at that position over the
        // whole selection. The size check skips the preview when the list is empty.
        mAdapter.setOnItemClickListener((view, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                PictureMimeType.getMimeType(media.getMimeType());
                PictureSelector.create(UpdaloadActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setPictureStyle(mPictureParameterStyle)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }


    /**
     * Handles both buttons. For upload, the text field is checked first and the selection second.
     * Each failed check shows a toast and returns before any network call.
     */
    @OnClick({R.id.close, R.id.upload})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.upload:
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    RxToast.normal("\u8bf7\u586b\u5199\u7b2c\u4e09\u65b9\u5e94\u7528ID");
                    return;
                }
                if (mAdapter.getData().size() <= 0) {
                    RxToast.normal("\u8bf7\u9009\u62e9\u56fe\u7247");
                    return;
                }
                // Reached only with a non-empty id and at least one picked image.
                requestPostFile();
                break;

        }
    }

    //    上传图片可传多张
    public void requestPostFile() {
        // Builds Files from each LocalMedia's getPath(). The gallery runs with cropping and
        // compression switched off, so the compress and cut paths are not used here.
        List<File> fileList = new ArrayList<>();
        for (LocalMedia file : mAdapter.getData()) {
            LogUtil.i("\u539f\u56fe:" + file.getPath());
            fileList.add(new File(file.getPath()));
        }
        // All files go in one multipart request under the form field "fileupload". The result
        // arrives later in the callback, not on this call.
        QuietOkHttp.postFile(Constant.API_URL + "upload/multifile")
                .uploadFile("fileupload", fileList)
                .execute(new StringCallBack() {
                    @Override
                    protected void onSuccess(Call call, String response) {
                        FileBean fileBean = JSON.parseObject(response, FileBean.class);
                        // Only a code of 200 in the response body starts the second request. Any
                        // other code ends with the log line below.
                        if (fileBean.getCode() == 200) {
                            // The typed id is read again here, when the response arrives, so an
                            // edit made during the upload is what gets sent.
                            getUpLoadText(editText.getText().toString(), fileBean.getData().getFilePath());
                        }
                        Log.e("TAG", "response:" + (fileBean.getData() != null ? fileBean.getData().getFilePath() : null));
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // A failed upload is only logged. The user sees no message and the screen
                        // stays open.
                        Log.e("TAG", "onFailure:" + e.toString());
                    }
                });

    }

    /**
     * Sends the second request: the user id from shared preferences, fromId, the server's file
     * path as imgs, and taskMoreId, all wrapped by ParamUtil.getParam. onNext is the only success
     * path, and errors are only logged.
     */
    private void getUpLoadText(String fromId, String imgs) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(UpdaloadActivity.this));
        map.put("fromId", fromId);
        map.put("imgs", imgs);
        map.put("taskMoreId", taskMoreId);
        HttpData.getInstance().getUpLoadText(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i(e.getMessage());

            }

            // Any BaseBean that arrives counts as success, because none of its fields are checked.
            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.normal("\u5df2\u4e0a\u4f20\u5b8c\u6210");
                // finish() only schedules the close, so the LoadEvent below is still posted after
                // it.
                finish();
                //刷新任务页面
                EventBus.getDefault().post(new LoadEvent(true));
            }
        });
    }


    /**
     * The gallery opened by this class reports through a forResult callback. This path only acts
     * on RESULT_OK with request code CHOOSE_REQUEST (188) and ignores every other code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        LogUtil.i("\u662f\u5426\u538b\u7f29:" + media.isCompressed());
                        LogUtil.i("\u538b\u7f29:" + media.getCompressPath());
                        LogUtil.i("\u539f\u56fe:" + media.getPath());
                        LogUtil.i("\u662f\u5426\u88c1\u526a:" + media.isCut());
                        LogUtil.i("\u88c1\u526a:" + media.getCutPath());
                        LogUtil.i("\u662f\u5426\u5f00\u542f\u539f\u56fe:" + media.isOriginal());
                        LogUtil.i("\u539f\u56fe\u8def\u5f84:" + media.getOriginalPath());
                        LogUtil.i("Android Q \u7279\u6709Path:" + media.getAndroidQToPath());
                        LogUtil.i("\u5bbd\u9ad8: " + media.getWidth() + "x" + media.getHeight());
                        LogUtil.i("Size: " + media.getSize());
                    }
                    // The returned selection replaces the adapter's list instead of being appended
                    // to it, and the whole grid is then redrawn.
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;

            }
        }

    }

    /**
     * The class is static, so it holds no reference to the activity. The adapter is held weakly,
     * so if the adapter has been collected by the time a result arrives, the result is dropped.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                LogUtil.i("\u662f\u5426\u538b\u7f29:" + media.isCompressed());
                LogUtil.i("\u538b\u7f29:" + media.getCompressPath());
                LogUtil.i("\u539f\u56fe:" + media.getPath());
                LogUtil.i("\u662f\u5426\u88c1\u526a:" + media.isCut());
                LogUtil.i("\u88c1\u526a:" + media.getCutPath());
                LogUtil.i("\u662f\u5426\u5f00\u542f\u539f\u56fe:" + media.isOriginal());
                LogUtil.i("\u539f\u56fe\u8def\u5f84:" + media.getOriginalPath());
                LogUtil.i("Android Q \u7279\u6709Path:" + media.getAndroidQToPath());
                LogUtil.i("\u5bbd\u9ad8: " + media.getWidth() + "x" + media.getHeight());
                LogUtil.i("Size: " + media.getSize());
            }
            if (mAdapterWeakReference.get() != null) {
                // The result replaces the list. Because selectionData passed the current picks in,
                // the returned list is the full selection and not only the new additions.
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            // A cancel leaves the existing selection as it was.
            LogUtil.i("PictureSelector Cancel");
        }
    }

    /**
     * GridImageAdapter calls this when its add control is tapped. It opens the gallery for images
     * only, with at most two picks and the current picks preselected. The camera file name is
     * built from the time of each tap, so every opening gets a new name.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(UpdaloadActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 只选图片
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .theme(R.style.picture_default_style)
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .isPageStrategy(true)//是否开启分页策略
                    .setPictureStyle(mPictureParameterStyle)
                    .setRecyclerAnimationMode(AnimationType.ALPHA_IN_ANIMATION)//列表动画效果
                    .isWithVideoImage(true)// 图片和视频是否可以同选
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(2)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .maxVideoSelectNum(1) // 视频最大选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .cameraFileName(System.currentTimeMillis() + ".jpg")    // 重命名拍照文件名
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .selectionData(mAdapter.getData())// 传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(new MyResultCallback(mAdapter));//结果回调
        }
    };


    /**
     * Fills every style field once, using hex strings, color resources and drawable resource ids.
     * The gallery and the external preview both read the finished object.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状体栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启数字勾选风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 图片列表背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.app_color_black);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 取消文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 标题右侧默认文字颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 标题右侧选中文字颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 标题右侧未完成背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 标题右侧完成背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 微信相册标题栏整体背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信相册标题栏勾选样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信相册标题栏返回按钮样式
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 选择数字背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 底部预览字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 底部不可预览字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 底部已完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 底部未完成字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
        // These external-preview fields are read by openExternalPreview in the item click handler
        // of initData.
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // The same hex value as the status bar and the title bar, so the navigation bar matches
        // them.
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
    }

    /**
     * Keeps the grid in step with deletions made in the external preview. The library broadcasts
     * the removed position, and this receiver removes the same index from mAdapter. That works
     * only because the preview was opened over mAdapter.getData() in the same order.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null or empty action is ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (BroadcastAction.ACTION_DELETE_PREVIEW_POSITION.equals(action)) {
                // 预览图片删除事件
                Bundle extras = intent.getExtras();
                if (null != extras) {
                    // getInt returns 0 when "position" is missing, so such a broadcast removes the
                    // first item.
                    int position = extras.getInt(PictureConfig.EXTRA_PREVIEW_DELETE_POSITION);
                    mAdapter.remove(position);
                    // notifyItemRemoved, rather than a full refresh, lets the grid animate the
                    // single removal.
                    mAdapter.notifyItemRemoved(position);

                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销外部预览图片删除按钮回调
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this).
                    unregisterReceiver(broadcastReceiver, BroadcastAction.ACTION_DELETE_PREVIEW_POSITION);
        }
    }
}
