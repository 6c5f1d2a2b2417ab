// Stand-in for Baidu map's LogoPosition (the stand-in draws no logo).
package com.baidu.mapapi.map;

public enum LogoPosition { logoPostionleftBottom, logoPostionCenterTop }
