// Replacement of BGANormalRefreshViewHolder (cn.bingoogolapple.refreshlayout), not served by any registry:
// the texts BGARefreshLayout shows while pulling, refreshing and loading more, and whether loading more is on.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder {
    final boolean loadingMoreEnabled;
    final String pullDownText = "下拉刷新";
    final String releaseText = "释放更新";
    final String refreshingText = "加载中...";
    final String loadingMoreText = "加载中...";

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }
}
