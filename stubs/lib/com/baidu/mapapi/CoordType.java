// Stand-in for Baidu map's CoordType: the coordinate system the app works in.
package com.baidu.mapapi;

public enum CoordType { BD09LL, GCJ02 }
