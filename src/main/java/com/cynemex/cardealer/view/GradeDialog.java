/*
 * The grade text is stored in the constructor and shown only in onCreate, once the layout exists;
 * the close view dismisses the dialog. A null grade leaves the text empty.
 */
package com.cynemex.cardealer.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynemex.cardealer.ycwcardealer.R;

/**
 * 显示车况等级的提示框，点击关闭
 */
public class GradeDialog extends Dialog {
    private String mGrade;

    public GradeDialog(Context context, String cheliangdengji) {
        super(context);
        mGrade = cheliangdengji;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_grade_dialog);
        ((TextView) findViewById(R.id.grade_dialog_grade)).setText(mGrade);
        findViewById(R.id.grade_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
