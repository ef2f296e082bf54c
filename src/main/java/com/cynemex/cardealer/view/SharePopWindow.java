/*
 * A PopupWindow built from view_share_pop. Clicks on the camera and album items go to the caller's
 * listener, which can tell them apart by view id, while the cancel item only dismisses the window.
 * The window spans the full width and wraps its content height.
 */
package com.cynemex.cardealer.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cynemex.cardealer.ycwcardealer.R;

/**
 * 底部弹出的选择框：拍照（share_pop_camera）、从相册选择（share_pop_local）、取消
 */
public class SharePopWindow extends PopupWindow {

    public SharePopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        // The layout is inflated without a parent, so its size comes from the setWidth and
        // setHeight calls below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_pop, null);
        view.findViewById(R.id.share_pop_camera).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.share_pop_local).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.share_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 可获得焦点并有背景，点击弹框外部即关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // The background drawable is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popup_window_anim);
    }
}
