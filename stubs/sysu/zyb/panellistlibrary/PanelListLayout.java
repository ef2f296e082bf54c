// Replacement of PanelList's PanelListLayout (sysu.zyb.panellistlibrary), not served by any registry: the frame that
// the adapter fills with the title cell, header row, row-number column and content list.
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelListLayout extends FrameLayout {

    public PanelListLayout(Context context) {
        super(context);
    }

    public PanelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AbstractPanelListAdapter adapter) {
        adapter.fill(this);
    }
}
