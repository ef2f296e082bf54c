/*
 * Each call applies at most one rule, and the edit it makes triggers afterTextChanged again, which
 * applies the next rule to the new text.
 */
package com.cynemex.cardealer.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制输入框中数字的整数位数和小数位数，多出的位数被删掉，以"."开头时补"0"
 */
public class DecimalTextWatcher implements TextWatcher {
    private int mIntegerDigits;
    private int mDecimalDigits;

    public DecimalTextWatcher(int integerDigits, int decimalDigits) {
        mIntegerDigits = integerDigits;
        mDecimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot < 0) {
            if (text.length() > mIntegerDigits) {
                s.delete(mIntegerDigits, text.length());
            }
        } else if (dot == 0) {
            // For example, ".5" becomes "0.5".
            s.insert(0, "0");
        } else if (dot > mIntegerDigits) {
            // Cuts surplus integer digits just before the dot: with 5 integer digits, "1234567.8"
            // becomes "12345.8".
            s.delete(mIntegerDigits, dot);
        } else if (text.length() - dot - 1 > mDecimalDigits) {
            // Cuts surplus decimals: with 2 decimal digits, "123.456" becomes "123.45".
            s.delete(dot + mDecimalDigits + 1, text.length());
        }
    }
}
