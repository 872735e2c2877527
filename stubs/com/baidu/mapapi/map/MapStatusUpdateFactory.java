// Stand-in for Baidu map's MapStatusUpdateFactory: makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate((current, w, h) -> status);
    }

    /** Centres the bounds and zooms in as far as they still fit inside the paddings. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new MapStatusUpdate((current, w, h) -> {
            LatLng c = bounds.getCenter();
            int fw = w - left - right, fh = h - top - bottom;
            double spanLng = bounds.northeast.longitude - bounds.southwest.longitude;
            double spanLat = bounds.northeast.latitude - bounds.southwest.latitude;
            if (fw <= 0 || fh <= 0) return new MapStatus(c, current.zoom);
            float zoom = (float) Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM,
                    Math.min(BaiduMap.zoomFor(spanLng, fw), BaiduMap.zoomFor(spanLat, fh))));
            // The bounds' centre goes to the centre of the padded frame.
            double dpp = BaiduMap.degreesPerPixel(zoom);
            return new MapStatus(new LatLng(c.latitude - (bottom - top) / 2.0 * dpp, c.longitude + (right - left) / 2.0 * dpp), zoom);
        });
    }
}
