/*
 * Builds a shareable card for an early-rise or early-sleep record and sends a picture of it to
 * WeChat or QQ. initData turns the JSON extra "share" into a DifferSoonerBean and fills the text
 * views. It loads the bean's image twice through Glide, once rounded and once blurred as a
 * backdrop, draws a QR code of the share URL, and creates the two SDK clients. A share click
 * renders mShareLayout to a bitmap, writes it to a file, stores that path in imageUrl and only
 * then calls shareWx or shareToQQ, which both read imageUrl. QQ results come back through
 * onActivityResult into MyUIListener.
 */
package com.weldeza.habit.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.DifferSoonerBean;
import com.weldeza.habit.constant.Constant;
import com.weldeza.habit.utils.GlideRoundTransform;
import com.weldeza.habit.utils.LogUtil;
import com.weldeza.habit.utils.Utils;
import com.weldeza.habit.utils.ZXingUtils;
import com.xutli.cn.RxToast;

import java.io.File;
import java.io.FileOutputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class DifferShareActivity extends BaseActivity {
    @BindView(R.id.differ_iv)
    ImageView mShareBgIv;
    @BindView(R.id.share_bg)
    ImageView mBg;
    @BindView(R.id.share_tip1)
    TextView mDesc;
    @BindView(R.id.share_participation_number)
    TextView mNumber;
    @BindView(R.id.differ_hour)
    TextView differ_hour;
    @BindView(R.id.differ_title)
    TextView differ_title;
    @BindView(R.id.differ_day_tv)
    TextView mDayNumber;
    @BindView(R.id.differ_day)
    TextView mDay;
    @BindView(R.id.differ_year_tv)
    TextView mYearDay;
    @BindView(R.id.differ_share_week)
    TextView mWeek;
    @BindView(R.id.share_code)
    ImageView mCode;
    @BindView(R.id.share_layout)
    RelativeLayout mShareLayout;
    @BindView(R.id.differ_good_iv)
    ImageView mDifferGoodIv;
    @BindView(R.id.differ_layout)
    LinearLayout differ_layout;
    @BindView(R.id.share_gold)
    TextView share_gold;
    /**
     * QR bitmap of the share URL, 50dp square converted to pixels by dp2px; shown in mCode and
     * therefore part of the saved snapshot.
     */
    Bitmap codeBitmap;
    private IWXAPI mWxApi;
    private Tencent mTencent;
    /**
     * Path of the last written snapshot; it is set in saveBitmapAsPng just before shareWx or
     * shareToQQ reads it, so it stays null until a save succeeds.
     */
    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_differ_share;
    }

    @Override
    protected void initData() {
        // A step switch of 0 removes differ_layout from the layout entirely (GONE) but only hides
        // share_gold (INVISIBLE), so share_gold still takes its space.
        if (MyApplication.userBean.getStepSwitch() == 0) {
            differ_layout.setVisibility(View.GONE);
            share_gold.setVisibility(View.INVISIBLE);
        }else {
            differ_layout.setVisibility(View.VISIBLE);
            share_gold.setVisibility(View.VISIBLE);
        }
        String share = getIntent().getStringExtra("share");
        // A missing "share" extra makes Gson return null here, and the getShareUrl call on the
        // next line would then throw; callers must pass the bean as JSON.
        DifferSoonerBean differSoonBean = new Gson().fromJson(share, DifferSoonerBean.class);
        codeBitmap = ZXingUtils.createQRImage(differSoonBean.getShareUrl(), dp2px(this, 50), dp2px(this, 50));
        // The image URL is the user's base URL joined with the bean's img path;
        // DiskCacheStrategy.ALL caches both the source and the rounded result.
        Glide.with(this).asBitmap()
                .load(MyApplication.userBean.getBaseurl() + differSoonBean.getImg())
                .transform(new GlideRoundTransform(10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false from both callbacks keeps Glide's default handling, so
                        // the bitmap is still placed into mShareBgIv.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Resumes a postponed enter transition once the rounded image is ready, so
                        // the transition starts with the picture in place.
                        supportStartPostponedEnterTransition();
                        return false;
                    }
                }).into(mShareBgIv);
        // Same source loaded again with a blur of radius 25 for the background; this request has
        // no listener, so the transition does not wait for it.
        Glide.with(this).asBitmap().load(MyApplication.userBean.getBaseurl() + differSoonBean.getImg()).transform(new BlurTransformation(25)).into(mBg);
        mCode.setImageBitmap(codeBitmap);
        differ_hour.setText(differSoonBean.getGetUpTime());
        mDesc.setText(differSoonBean.getDesc());
        mNumber.setText(differSoonBean.getJoinNum() + "人正在参与");
        // Type 1 picks the morning image and title; any other value, 0 or unexpected, falls
        // through to the night variant.
        if (differSoonBean.getType() == 1) {
            mDifferGoodIv.setImageResource(R.mipmap.differ_good_morning);
            differ_title.setText("今日早起");
        } else {
            mDifferGoodIv.setImageResource(R.mipmap.differ_good_night);
            differ_title.setText("今日早睡");
        }
        // Joining with "" makes a String, which avoids the setText(int) overload that would look
        // the number up as a string resource id.
        mDayNumber.setText(differSoonBean.getTotalNum() + "");
        mDay.setText(differSoonBean.getDay());
        mYearDay.setText(differSoonBean.getYear());
        mWeek.setText(differSoonBean.getWeek());

        // shareWx and shareToQQ use these two clients, so both depend on initData having run
        // first.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * The back button only finishes; each share button passes a target code to viewSaveToImage: 1
     * for a WeChat chat, 2 for WeChat Moments, 3 for QQ. differ_qun also passes 1.
     */
    @OnClick({R.id.title_layout_back, R.id.differ_wx, R.id.differ_pyq, R.id.differ_qun, R.id.differ_qq})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.differ_wx:
                // The share goes ahead only when Utils.isClickAllowed() returns true; otherwise the
                // click returns before any dialog is shown.
                if (!Utils.isClickAllowed()) {
                    return;
                }
                // This dialog is dismissed inside saveBitmapAsPng, either after the file is
                // written or in its catch block.
                showLoadingDialog();
                viewSaveToImage(1);
                break;
            case R.id.differ_pyq:
                if (!Utils.isClickAllowed()) {
                    return;
                }
                showLoadingDialog();
                viewSaveToImage(2);
                break;
            case R.id.differ_qun:
                if (!Utils.isClickAllowed()) {
                    return;
                }
                showLoadingDialog();
                viewSaveToImage(1);
                break;
            case R.id.differ_qq:
                if (!Utils.isClickAllowed()) {
                    return;
                }
                showLoadingDialog();
                viewSaveToImage(3);
                break;
        }
    }

    //将分享布局保存为图片
    private void viewSaveToImage(int type) {
        // The drawing cache captures whatever mShareLayout shows at this moment, including the QR
        // code and the Glide images if they have loaded; the file is saved before the cache is
        // destroyed.
        View view = mShareLayout;
        //允许当前View生成缓存
        view.setDrawingCacheEnabled(true);
        //创建位图
        view.buildDrawingCache();
        //获取位图
        Bitmap bitmap = view.getDrawingCache();
        //保存图片，自定义位图保存函数
        saveBitmapAsPng(bitmap, Constant.SHARE_PATH + "differ.png", type);
        //清空，释放内存
        view.destroyDrawingCache();
    }

    /**
     * Writes the bitmap as PNG at quality 100 to filePath, then dispatches by type: 1 is a WeChat
     * chat, 2 is WeChat Moments, anything else is QQ. Returns the file, or null when compress
     * reports false or an exception is thrown.
     */
    public File saveBitmapAsPng(Bitmap bitmap, String filePath, int type) {
        //根据新建的文件路径创建文件
        File file = new File(filePath);
        // Deleting first means every share overwrites the same differ.png.
        if (file.exists()) {
            file.delete();
        }
        // mkdirs creates every missing directory on the path under Constant.SHARE_PATH.
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        //创建文件输出流
        // It is closed on leaving the try, whether compress throws, reports false or succeeds.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            //把位图转换成png类型并写入到文件输出流
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                //将文件流中的字节写入到输出流
                fos.flush();
                //关闭文件流
                fos.close();
                LogUtil.d("==--", file.getPath() + "");
                // This must be set before the dispatch below, because shareWx and shareToQQ read
                // imageUrl instead of taking the path as a parameter.
                imageUrl = file.getPath();
                dismissLoadingDialog();
                if (type == 1) {
                    shareWx(false);
                } else if (type == 2) {
                    shareWx(true);
                } else {
                    shareToQQ();
                }
                //返回该文件
                return file;

            }
            // compress reported false: no file to share, so the dialog closes as in the catch.
            dismissLoadingDialog();
        } catch (Exception ex) {
            // Any write or compress error dismisses the dialog and logs the message; no share is
            // started.
            ex.printStackTrace();
            dismissLoadingDialog();
            LogUtil.d("==--", ex.getMessage() + "");
        }
        return null;
    }

    //微信分享
    private void shareWx(boolean isCircle) {
        //初始化一个WXImageObject对象，填写分享的图片路径
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = imageUrl;
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, tags this request so the WeChat response
        // can be matched to it.
        req.transaction = String.valueOf(System.currentTimeMillis());

        //把WXMediaMessage对象放入Req
        req.message = msg;

        //发送到微信——WXSceneTimeline代表朋友圈，WXSceneSession代表会话
        req.scene = isCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        mWxApi.sendReq(req);
    }

    //QQ分享：纯图片类型，分享本地图片
    private void shareToQQ() {
        // Sends the saved file by its local path; the outcome arrives later through
        // onActivityResult and the MyUIListener passed here.
        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imageUrl);
        params.putInt("cflag", 6);
        mTencent.shareToQQ(DifferShareActivity.this, params, new MyUIListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to Tencent.onActivityResultData first; in the 10100 branch, the listed
        // result codes are also handed to handleResultData, each call with a new MyUIListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new MyUIListener());
        //QQ SDK的请求码与结果码
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, new MyUIListener());
            }
        }
    }

    /**
     * Shows a toast on completion or cancel; on error it only logs the error code, so the user
     * sees no message.
     */
    class MyUIListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            RxToast.normal("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.i(uiError.errorCode + "");
        }

        @Override
        public void onCancel() {
            RxToast.normal("分享取消");
        }
    }
}
