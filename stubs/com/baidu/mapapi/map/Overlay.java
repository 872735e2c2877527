// Stand-in for Baidu map's Overlay: something drawn on a map, until the map is cleared.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
