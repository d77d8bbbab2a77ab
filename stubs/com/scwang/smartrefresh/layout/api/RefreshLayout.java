// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): RefreshLayout, only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
