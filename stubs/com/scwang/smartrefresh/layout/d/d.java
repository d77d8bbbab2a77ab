// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): OnRefreshListener.
package com.scwang.smartrefresh.layout.d;

public interface d {
    /** onRefresh */
    void b(com.scwang.smartrefresh.layout.a.f refreshLayout);
}
