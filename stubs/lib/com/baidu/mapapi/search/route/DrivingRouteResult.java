// Stand-in for Baidu map's DrivingRouteResult (the stand-in's route search only walks).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
