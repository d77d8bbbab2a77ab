// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): OnLoadMoreListener.
package com.scwang.smartrefresh.layout.d;

public interface b_2 {
    /** onLoadMore */
    void a(com.scwang.smartrefresh.layout.a.f refreshLayout);
}
