// Stand-in for AMap maps' MapView (com.amap.api.maps), a renderer: a plain view that keeps its map's camera
// and markers, draws the markers and my location on a plain ground, pans when dragged and reports taps as
// map clicks.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AMap map;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_zoom")) {
            getMap().target = new LatLng(savedInstanceState.getDouble("amap_lat"), savedInstanceState.getDouble("amap_lng"));
            getMap().zoom = savedInstanceState.getFloat("amap_zoom");
        }
    }

    /**
     * Empty here, while AMap's MapView needs these lifecycle calls to run and free its map
     * renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap_lat", getMap().target.latitude);
        outState.putDouble("amap_lng", getMap().target.longitude);
        outState.putFloat("amap_zoom", getMap().zoom);
    }

    /**
     * Draws no map tiles, only a plain ground, a dot for my location and the markers.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        AMap amap = getMap();
        Projection projection = amap.getProjection();
        float density = getResources().getDisplayMetrics().density;
        if (amap.myLocationEnabled && amap.myLocation != null) {
            Point point = projection.toScreenLocation(new LatLng(amap.myLocation.getLatitude(), amap.myLocation.getLongitude()));
            paint.setColor(0xFF2F80ED);
            canvas.drawCircle(point.x, point.y, 7 * density, paint);
        }
        for (Marker marker : amap.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            Drawable icon = marker.getIcon() == null ? null : ContextCompat.getDrawable(getContext(), marker.getIcon().resourceId);
            if (icon == null) {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(point.x, point.y, 8 * density, paint);
                continue;
            }
            int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
            int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
            icon.setBounds(point.x - width / 2, point.y - height, point.x + width / 2, point.y);
            icon.draw(canvas);
        }
    }

    /**
     * Only one-finger drags and taps are handled, with no pinch or double-tap zoom and no
     * rotation, which AMap's map view has by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap amap = getMap();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    amap.target = amap.getProjection().fromScreenLocation(new Point(
                            (int) (getWidth() / 2f + lastX - event.getX()), (int) (getHeight() / 2f + lastY - event.getY())));
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    amap.cameraChanged(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    amap.cameraChanged(true);
                } else {
                    amap.clicked(amap.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
