// Replacement of Android-PickerView's CustomListener (com.bigkoo.pickerview.listener), not served by any registry:
// called with the inflated custom layout so the app can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
