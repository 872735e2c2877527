// Stand-in for Baidu search's PoiDetailResult: the detail of one place (older form; never sent here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
