/*
 * Builds damage-detail rows for one of four damage categories chosen by listType. Each row shows a
 * title, a degree icon, a damage name, a remark and up to three photos. The constructor sizes the
 * photo slots from the screen width once. getView resets the three slots, splits the detail image
 * field on commas and loads each path through Universal Image Loader. It then reads the damage and
 * vehicle-detail objects of the category that mListType selects.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.result.DamageDetail;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DamageDegreeImageUtil;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class DamageDetailAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;
    /**
     * Held by reference; each element must carry non-null damage and vehicle-detail objects for
     * the category chosen by mListType.
     */
    private List<DamageDetail> mDamageDetailList;

    /**
     * listType picks which getter pair of DamageDetail getView reads; a value outside 0 to 3
     * matches no case, and the text fields keep what the layout or the recycled row held.
     */
    public DamageDetailAdapter(Context context, List<DamageDetail> damageDetailList, int listType) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mDamageDetailList = damageDetailList;
        mListType = listType;

        setImgSize();
    }

    /**
     * Fits three photos across the screen with four margins: for a 1080-pixel screen and a
     * 10-pixel margin, (1080 - 40) / 3 = 346 wide and 346 * 2 / 3 = 230 high, a 3:2 ratio.
     * getDimensionPixelOffset truncates the dimension to whole pixels.
     */
    private void setImgSize() {
        int screenWidth = CommonUtils.getScreenWidth(mContext);
        int magin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_5);
        mImgWidth = (screenWidth - magin * 4) / 3;
        mImgHeight = mImgWidth * 2 / 3;
    }

    @Override
    public int getCount() {
        return mDamageDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_damage_detail, null);
            holder = new ViewHolder();
            holder.damageDetailTitleText = (TextView) convertView.findViewById(R.id.damage_detail_title_text);
            holder.itemDamageDegreeImg = (ImageView) convertView.findViewById(R.id.item_damage_degree_img);
            holder.itemDamageName = (TextView) convertView.findViewById(R.id.item_damage_name);
            holder.remarks_text = (TextView) convertView.findViewById(R.id.remarks_text);
            holder.itemDamageImg1 = (ImageView) convertView.findViewById(R.id.item_damage_img1);
            holder.itemDamageImg2 = (ImageView) convertView.findViewById(R.id.item_damage_img2);
            holder.itemDamageImg3 = (ImageView) convertView.findViewById(R.id.item_damage_img3);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // One params object is shared by all three photo views. Each call reapplies the size and
        // hides every slot, so a recycled row starts empty before this item's photos are shown.
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
        holder.itemDamageImg1.setLayoutParams(lps);
        holder.itemDamageImg2.setLayoutParams(lps);
        holder.itemDamageImg3.setLayoutParams(lps);
        holder.itemDamageImg1.setVisibility(View.GONE);
        holder.itemDamageImg2.setVisibility(View.GONE);
        holder.itemDamageImg3.setVisibility(View.GONE);

        // The URL field holds comma-separated paths, so "a.jpg,b.jpg" yields two photos.
        String damageImageUrl = "";
        // Without a detail image or with an empty URL, nothing is loaded into the photo slots.
        if (mDamageDetailList.get(position).getDamageDetailImage() != null && !CommonUtils.isEmpty(mDamageDetailList.get(position).getDamageDetailImage().getDamageImageUrl())) {
            damageImageUrl = mDamageDetailList.get(position).getDamageDetailImage().getDamageImageUrl();
            // split drops trailing empty strings, so "a.jpg," gives one entry and "," gives none,
            // which the length check then skips.
            String[] arr = damageImageUrl.split(",");
            if (arr.length > 0) {
                // The switch runs once per entry, and each case makes visible and loads every slot
                // up to its index. With three paths, the last pass (index 2) leaves all three
                // showing. Entries past the third match no case and are not displayed.
                for (int i = 0; i < arr.length; i++) {
                    switch (i) {
                        case 0:
                            holder.itemDamageImg1.setVisibility(View.VISIBLE);
                            // A path that starts with the pic_domain_start string is used as a
                            // full URL; any other path is appended to Globals.mPicDomain.
                            if (arr[0].startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(arr[0], holder.itemDamageImg1, CommonUtils.optionsList());
                            } else {
                                String imgUrl = Globals.mPicDomain + arr[0];
                                ImageLoader.getInstance().displayImage(imgUrl, holder.itemDamageImg1, CommonUtils.optionsList());
                            }

                            break;
                        case 1:
                            holder.itemDamageImg1.setVisibility(View.VISIBLE);
                            holder.itemDamageImg2.setVisibility(View.VISIBLE);
                            if (arr[0].startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(arr[0], holder.itemDamageImg1, CommonUtils.optionsList());
                            } else {
                                String imgUrl = Globals.mPicDomain + arr[0];
                                ImageLoader.getInstance().displayImage(imgUrl, holder.itemDamageImg1, CommonUtils.optionsList());
                            }

                            if (arr[1].startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(arr[1], holder.itemDamageImg2, CommonUtils.optionsList());
                            } else {
                                String imgUrl = Globals.mPicDomain + arr[1];
                                ImageLoader.getInstance().displayImage(imgUrl, holder.itemDamageImg2, CommonUtils.optionsList());
                            }

                            break;
                        case 2:
                            holder.itemDamageImg1.setVisibility(View.VISIBLE);
                            holder.itemDamageImg2.setVisibility(View.VISIBLE);
                            holder.itemDamageImg3.setVisibility(View.VISIBLE);
                            if (arr[0].startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(arr[0], holder.itemDamageImg1, CommonUtils.optionsList());
                            } else {
                                String imgUrl = Globals.mPicDomain + arr[0];
                                ImageLoader.getInstance().displayImage(imgUrl, holder.itemDamageImg1, CommonUtils.optionsList());
                            }

                            if (arr[1].startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(arr[1], holder.itemDamageImg2, CommonUtils.optionsList());
                            } else {
                                String imgUrl = Globals.mPicDomain + arr[1];
                                ImageLoader.getInstance().displayImage(imgUrl, holder.itemDamageImg2, CommonUtils.optionsList());
                            }

                            if (arr[2].startsWith(mContext.getResources().getString(R.string.pic_domain_start))) {
                                ImageLoader.getInstance().displayImage(arr[2], holder.itemDamageImg3, CommonUtils.optionsList());
                            } else {
                                String imgUrl = Globals.mPicDomain + arr[2];
                                ImageLoader.getInstance().displayImage(imgUrl, holder.itemDamageImg3, CommonUtils.optionsList());
                            }
                            break;
                    }

                }
            }

        }

        // Each case reads the damage object and the vehicle-detail object with the same suffix.
        // The remark is the fixed label followed by getDes(), which string concatenation prints as
        // "null" when that returns null.
        switch (mListType) {
            case 0://外观
                holder.damageDetailTitleText.setText(mDamageDetailList.get(position).getDamageWG().getDamageTypeDes());
                holder.itemDamageDegreeImg.setImageResource(DamageDegreeImageUtil.degreeImage(mDamageDetailList.get(position).getDamageWG().getDamageDegree()));
                holder.itemDamageName.setText(mDamageDetailList.get(position).getDamageWG().getDamageDisplay());
                holder.remarks_text.setText("备注：" + mDamageDetailList.get(position).getDamageDetailVehicleWG().getDes());
                break;
            case 1:
                holder.damageDetailTitleText.setText(mDamageDetailList.get(position).getDamageNS().getDamageTypeDes());
                holder.itemDamageDegreeImg.setImageResource(DamageDegreeImageUtil.degreeImage(mDamageDetailList.get(position).getDamageNS().getDamageDegree()));
                holder.itemDamageName.setText(mDamageDetailList.get(position).getDamageNS().getDamageDisplay());
                holder.remarks_text.setText("备注：" + mDamageDetailList.get(position).getDamageDetailVehicleNS().getDes());
                break;
            case 2:
                holder.damageDetailTitleText.setText(mDamageDetailList.get(position).getDamageGJ().getDamageTypeDes());
                holder.itemDamageDegreeImg.setImageResource(DamageDegreeImageUtil.degreeImage(mDamageDetailList.get(position).getDamageGJ().getDamageDegree()));
                holder.itemDamageName.setText(mDamageDetailList.get(position).getDamageGJ().getDamageDisplay());
                holder.remarks_text.setText("备注：" + mDamageDetailList.get(position).getDamageDetailVehicleGJ().getDes());
                break;
            case 3:
                holder.damageDetailTitleText.setText(mDamageDetailList.get(position).getDamageJD().getDamageTypeDes());
                holder.itemDamageDegreeImg.setImageResource(DamageDegreeImageUtil.degreeImage(mDamageDetailList.get(position).getDamageJD().getDamageDegree()));
                holder.itemDamageName.setText(mDamageDetailList.get(position).getDamageJD().getDamageDisplay());
                holder.remarks_text.setText("备注：" + mDamageDetailList.get(position).getDamageDetailVehicleJD().getDes());
                break;
        }

        return convertView;
    }

    private class ViewHolder {
        TextView damageDetailTitleText, itemDamageName, remarks_text;
        ImageView itemDamageDegreeImg, itemDamageImg1, itemDamageImg2, itemDamageImg3;
    }
}
