// Stand-in for Baidu map's BaiduMap: keeps the overlays and the map status of a MapView, maps screen points
// to coordinates (a flat projection) and calls the listeners when the view is tapped.
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    static final float MIN_ZOOM = 4, MAX_ZOOM = 21;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus.Builder().build();
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Markers cannot be dragged on this map, so the listener is never called. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        changed();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.change.apply(status, view.getWidth(), view.getHeight());
        changed();
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && bounds.contains(((Marker) o).position)) result.add((Marker) o);
        }
        return result;
    }

    void changed() {
        view.postInvalidate();
    }

    static double degreesPerPixel(float zoom) {
        return 360 / (256 * Math.pow(2, zoom));
    }

    static double zoomFor(double spanDegrees, int pixels) {
        return Math.log(360 * pixels / (256 * spanDegrees)) / Math.log(2);
    }

    PointF toScreen(LatLng p) {
        double dpp = degreesPerPixel(status.zoom);
        return new PointF((float) (view.getWidth() / 2.0 + (p.longitude - status.target.longitude) / dpp),
                (float) (view.getHeight() / 2.0 - (p.latitude - status.target.latitude) / dpp));
    }

    LatLng fromScreen(float x, float y) {
        double dpp = degreesPerPixel(status.zoom);
        return new LatLng(status.target.latitude - (y - view.getHeight() / 2.0) * dpp,
                status.target.longitude + (x - view.getWidth() / 2.0) * dpp);
    }

    /** The last-added marker whose icon covers the point (the icon stands on the marker's position). */
    Marker markerAt(float x, float y, float size) {
        Marker hit = null;
        for (Overlay o : overlays) {
            if (!(o instanceof Marker)) continue;
            PointF p = toScreen(((Marker) o).position);
            if (Math.abs(x - p.x) <= size / 2 && y <= p.y && y >= p.y - size) {
                hit = (Marker) o;
            }
        }
        return hit;
    }

    void click(float x, float y, float size) {
        Marker marker = markerAt(x, y, size);
        if (marker != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        } else if (marker == null && mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}
