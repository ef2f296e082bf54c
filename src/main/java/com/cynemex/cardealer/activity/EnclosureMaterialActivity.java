/*
 * Builds a form of text fields and image slots at runtime for one seller's attachment documents,
 * and lets the user view, fill in or edit them. Parallel key, name, view and URL arrays share one
 * index, so position i links a server field to its row, its view and its uploaded URL. The
 * HasEnclosure extra sets the starting state: existing material is fetched and shown read-only,
 * and new material opens in edit mode. Picking an image sets mPicPath, then a token request leads
 * to a Qiniu upload whose key becomes the slot's URL. Submitting sends every text and URL to the
 * create or the update API.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.TakePhotoActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.util.TackPhotoHelper;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.ResultUpLoadPic;
import com.cynemex.cardealer.result.SiteShopUploadAnnex;
import com.cynemex.cardealer.result.SiteShopUploadAnnexResult;
import com.cynemex.cardealer.result.TokenResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.SharePopWindow;
import com.cynemex.cardealer.ycwcardealer.R;

import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 卖家附件资料（extra "shopid"）：已上传（"HasEnclosure"）时查看，有上传权限可修改；未上传时直接填写上传。
 * 图片先传到七牛，再把地址随文字资料提交。显示哪些资料由卖家类型（"SellerType"）决定
 */
public class EnclosureMaterialActivity extends TakePhotoActivity {
    private static final String TAG = "EnclosureMaterialActivity";
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int TAKE_PICTURE = 10;
    /**
     * TEXT_KEYS and TEXT_NAMES must keep the same length and order; index i is both the request
     * field and the row label, and search results are read back in this same order.
     */
    private static final String[] TEXT_KEYS = {"ownername", "ownercardid", "contactcardid", "creditcode", "consignfvin", "remarks"};
    private static final String[] TEXT_NAMES = {"车主姓名", "车主身份证号", "联系人身份证号", "统一社会信用代码", "寄售车辆VIN码", "备注"};
    /**
     * IMAGE_KEYS, IMAGE_NAMES and the images array built in disposeResult must likewise line up
     * index for index.
     */
    private static final String[] IMAGE_KEYS = {"contactcardimage1", "contactcardimage2", "licenseimage", "cardidimage",
            "saleagreementimage1", "saleagreementimage2", "driveimage", "drivingphoto", "remarksimage1", "remarksimage2"};
    private static final String[] IMAGE_NAMES = {"联系人身份证正面", "联系人身份证反面", "营业执照", "车主身份证",
            "销售协议1", "销售协议2", "行驶证", "驾驶证", "备注图片1", "备注图片2"};
    // 只有公司类卖家（4S店、二手车商户、企事业）或只有个人类卖家（直客、其他）才有的资料
    private static final List<String> COMPANY_KEYS = Arrays.asList("creditcode", "licenseimage");
    /**
     * A key in neither list is shown to both kinds of seller.
     */
    private static final List<String> PERSON_KEYS = Arrays.asList("ownername", "ownercardid", "consignfvin", "cardidimage", "driveimage", "drivingphoto");

    private EditText[] mEdits = new EditText[TEXT_KEYS.length];
    private ImageView[] mImages = new ImageView[IMAGE_KEYS.length];
    /**
     * An empty string, never null, means no image; init sets every slot to empty, and both
     * showImage and submission rely on that.
     */
    private String[] mImageUrls = new String[IMAGE_KEYS.length];
    private TextView enclosure_material_sure_text;
    private SharePopWindow sharePopWindow;
    private boolean mHasEnclosure;
    private boolean mIsEdit;
    /**
     * True only when the cached login data grants the upload operation; without it, view mode
     * hides the action button.
     */
    private boolean uploadfj = false;
    /**
     * The slot chosen for the next upload; upLoadPic copies it at the start.
     */
    private int mImagePosition;
    /**
     * Local path of the picture waiting to be uploaded, set by takeSuccess or onActivityResult
     * just before the token request.
     */
    private String mPicPath;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enclosure_material;
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("附件资料");
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        // 修改附件需要卖家菜单 80 下的上传权限 10170
        LoginResult loginResult = fromJson(PreferencesUtils.getString("per_login_data", ""), LoginResult.class);
        for (LoginMenuOperas loginMenuOperas : loginResult.getLoginApiData().getLoginMenuOperasList()) {
            if (loginMenuOperas.getMenuId() == 80) {
                for (LoginOperas loginOperas : loginMenuOperas.getLoginOperasList()) {
                    if (loginOperas.getOperaId() == 10170) {
                        uploadfj = true;
                    }
                }
            }
        }
        String type = getIntent().getStringExtra("SellerType");
        // Seller types 1, 2 and 5 count as company; any other value, including a missing extra,
        // counts as a person.
        boolean company = "1".equals(type) || "2".equals(type) || "5".equals(type);
        LinearLayout content = (LinearLayout) findViewById(R.id.enclosure_material_content);
        // Image cells are half the screen wide with a 3:2 shape, so a 1080 px screen gives 540 x
        // 360.
        int imageWidth = CommonUtils.getScreenWidth(this) / 2;
        for (int i = 0; i < TEXT_KEYS.length; i++) {
            mEdits[i] = new EditText(this);
            addRow(content, TEXT_NAMES[i], mEdits[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1),
                    isShown(TEXT_KEYS[i], company));
        }
        for (int i = 0; i < IMAGE_KEYS.length; i++) {
            // Set before the rows are built so showImage never meets a null.
            mImageUrls[i] = "";
            mImages[i] = new ImageView(this);
            mImages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The tag holds the slot index; onClick uses the Integer tag to tell image taps apart
            // from the buttons.
            mImages[i].setTag(i);
            mImages[i].setOnClickListener(this);
            addRow(content, IMAGE_NAMES[i], mImages[i], new LinearLayout.LayoutParams(imageWidth, imageWidth * 2 / 3),
                    isShown(IMAGE_KEYS[i], company));
        }
        enclosure_material_sure_text = (TextView) findViewById(R.id.enclosure_material_sure_text);
        enclosure_material_sure_text.setOnClickListener(this);
        mHasEnclosure = getIntent().getBooleanExtra("HasEnclosure", false);
        // Must run after the views and the button exist, since it changes both.
        setEdit(!mHasEnclosure);
        if (mHasEnclosure) {
            // The fields are filled later by disposeResult; until then the read-only form shows
            // empty placeholders.
            loadData(Api.SEARCH_SITE_SHOP_ANNEX, true);
        }
    }

    private boolean isShown(String key, boolean company) {
        // A company seller hides ownername, a person key, but shows creditcode; a person seller
        // does the reverse.
        return company ? !PERSON_KEYS.contains(key) : !COMPANY_KEYS.contains(key);
    }

    private void addRow(LinearLayout content, String name, View value, LinearLayout.LayoutParams params, boolean shown) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        // Padding values are raw pixels.
        row.setPadding(24, 16, 24, 16);
        TextView label = new TextView(this);
        label.setText(name);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(value, params);
        // Hidden rows use GONE so they take no space, but their fields are still sent on submit
        // with whatever text they hold.
        row.setVisibility(shown ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1 px top margin leaves a gap between consecutive rows.
        rowParams.topMargin = 1;
        content.addView(row, rowParams);
    }

    /**
     * 查看模式下资料不可编辑，有上传权限时按钮为"修改"；编辑模式下点图片可拍照或选图
     */
    private void setEdit(boolean edit) {
        mIsEdit = edit;
        for (EditText editText : mEdits) {
            editText.setEnabled(edit);
        }
        for (int i = 0; i < mImages.length; i++) {
            // Redrawn because the empty placeholder differs between edit mode and view mode.
            showImage(i);
        }
        enclosure_material_sure_text.setText(edit ? (mHasEnclosure ? "保存" : "上传") : "修改");
        // Edit mode always shows the button; view mode shows it only with upload permission, so
        // without permission the form stays read-only.
        enclosure_material_sure_text.setVisibility(edit || uploadfj ? View.VISIBLE : View.GONE);
    }

    private void showImage(int position) {
        if (mImageUrls[position].isEmpty()) {
            // The edit-mode placeholder invites a tap, while the view-mode one marks the slot as
            // having no image.
            mImages[position].setImageResource(mIsEdit ? R.mipmap.photo_box : R.mipmap.no_photo_box);
        } else {
            ImageLoader.getInstance().displayImage(mImageUrls[position], mImages[position], CommonUtils.optionsUpLoadPic(R.mipmap.no_photo_box));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.enclosure_material_sure_text:
                if (mIsEdit) {
                    // Submits directly; mHasEnclosure chooses the update API for existing material
                    // and the upload API for new material.
                    loadData(mHasEnclosure ? Api.UPDATE_SITE_SHOP_ANNEX : Api.UPLOAD_SITE_SHOP_ANNEX, true);
                } else {
                    setEdit(true);
                }
                break;
            default:
                // 附件图片
                if (v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    if (mIsEdit) {
                        mImagePosition = position;
                        sharePop();
                    } else if (!mImageUrls[position].isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("image_details_list", mImageUrls[position]);
                        bundle.putString("image_title", IMAGE_NAMES[position]);
                        switchActivity(TransferImageDetailsActivity.class, bundle);
                    }
                }
                break;
        }
    }

    private void sharePop() {
        sharePopWindow = new SharePopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the popup closes whichever option is chosen.
                sharePopWindow.dismiss();
                switch (v.getId()) {
                    case R.id.share_pop_camera:
                        // The camera path comes back through onActivityResult with TAKE_PICTURE.
                        switchActivityForResult(PermissionActivity.class, TAKE_PICTURE, null, 0);
                        break;
                    case R.id.share_pop_local:
                        // The library path comes back through takeSuccess; the 1 is passed as
                        // given.
                        TackPhotoHelper.tackPhotoNoCompress(getTakePhoto(), 1);
                        break;
                }
            }
        });
        sharePopWindow.showAtLocation((View) findViewById(R.id.enclosure_material_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is used; an empty result is ignored and nothing is uploaded.
        if (!result.getImages().isEmpty()) {
            mPicPath = result.getImages().get(0).getOriginalPath();
            loadData(Api.GET_QINIU_TOKEN, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相机页返回私有目录中的文件名
        if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            // The returned name is resolved against the app's private files directory, where
            // openFileOutput stores files.
            mPicPath = getFileStreamPath(data.getStringExtra("filename")).getAbsolutePath();
            loadData(Api.GET_QINIU_TOKEN, true);
        }
        // Called for every result so the base class can handle its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initParams(DataParams params) {
        switch (params.getApi()) {
            case GET_QINIU_TOKEN:
                params.addParam("type", "images");
                break;
            case UPLOAD_SITE_SHOP_ANNEX:
            case UPDATE_SITE_SHOP_ANNEX:
                for (int i = 0; i < TEXT_KEYS.length; i++) {
                    params.addParam(TEXT_KEYS[i], mEdits[i].getText().toString().trim());
                }
                // Slots without a picture are sent as empty strings; after this loop the case
                // falls through, with no break, into the shared cookie and shopid lines.
                for (int i = 0; i < IMAGE_KEYS.length; i++) {
                    params.addParam(IMAGE_KEYS[i], mImageUrls[i]);
                }
                // 提交和查询都带会话和卖家 id
            case SEARCH_SITE_SHOP_ANNEX:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("shopid", getIntent().getStringExtra("shopid"));
                break;
        }
    }

    @Override
    protected void disposeResult(Api fromApi, String result) {
        LogUtil.d(TAG, result);
        // Parsed once as the base Result so the login and success checks cover every API; each
        // case below then parses into its own type.
        Result baseResult = fromJson(result, Result.class);
        if (baseResult.isToLogin()) {
            showNewToast(R.string.login_goto);
            switchActivity(LoginActivity.class, null);
            return;
        }
        if (!baseResult.isSuccess()) {
            showNewToast(R.string.system_anomaly);
            return;
        }
        switch (fromApi) {
            case SEARCH_SITE_SHOP_ANNEX:
                SiteShopUploadAnnex annex = fromJson(result, SiteShopUploadAnnexResult.class).getSiteShopUploadAnnexApiData().getSiteShopUploadAnnex();
                String[] texts = {annex.getOwnername(), annex.getOwnercardid(), annex.getContactcardid(), annex.getCreditcode(),
                        annex.getConsignfvin(), annex.getRemarks()};
                String[] images = {annex.getContactcardimage1(), annex.getContactcardimage2(), annex.getLicenseimage(), annex.getCardidimage(),
                        annex.getSaleagreementimage1(), annex.getSaleagreementimage2(), annex.getDriveimage(), annex.getDrivingphoto(),
                        annex.getRemarksimage1(), annex.getRemarksimage2()};
                for (int i = 0; i < texts.length; i++) {
                    // Null or empty values become blank fields; the texts follow TEXT_KEYS order.
                    mEdits[i].setText(CommonUtils.isEmpty(texts[i]) ? "" : texts[i]);
                }
                for (int i = 0; i < images.length; i++) {
                    String url = CommonUtils.isEmpty(images[i]) ? "" : images[i];
                    // 服务器给的相对路径补上图片域名
                    if (!url.isEmpty() && !url.startsWith(getString(R.string.pic_domain_start))) {
                        url = Globals.mPicDomain + url;
                    }
                    mImageUrls[i] = url;
                    // Redrawn slot by slot, because setEdit has already drawn placeholders before
                    // this data arrives.
                    showImage(i);
                }
                break;
            case GET_QINIU_TOKEN:
                // 加载框一直显示到七牛上传结束
                showProgressDialog();
                upLoadPic(fromJson(result, TokenResult.class).getTokenApiData().getToken());
                break;
            case UPLOAD_SITE_SHOP_ANNEX:
            case UPDATE_SITE_SHOP_ANNEX:
                showNewToast("附件资料已保存");
                // Returns to the caller with a result once the save succeeds.
                finishActivityForResult();
                break;
        }
    }

    private void upLoadPic(String token) {
        // Copied to a final local so the callback updates the slot chosen when the upload started,
        // even if the user taps another slot meanwhile.
        final int position = mImagePosition;
        // The key groups uploads by shop id and is unique per millisecond, in the form
        // upload/siteshopannex/<shopid>/<millis>.jpg.
        String key = "upload/siteshopannex/" + getIntent().getStringExtra("shopid") + "/" + System.currentTimeMillis() + ".jpg";
        new UploadManager().put(new File(mPicPath), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Dismissed on both outcomes, closing the dialog opened in disposeResult.
                dismissProgressDialog();
                if (info.isOK()) {
                    // The stored URL is the bucket domain plus the key the upload reports back;
                    // that URL is what a later submit sends.
                    mImageUrls[position] = Globals.imagesBucketDomain + fromJson(res.toString(), ResultUpLoadPic.class).getKey();
                    showImage(position);
                } else {
                    // On failure the slot keeps its previous URL and image.
                    showNewToast("图片上传失败");
                }
            }
        }, null);
    }
}
