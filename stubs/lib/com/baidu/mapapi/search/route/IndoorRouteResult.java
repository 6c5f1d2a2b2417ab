// Stand-in for Baidu map's IndoorRouteResult (the stand-in's route search only walks).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
