// Stand-in for the Maps SDK's SupportMapFragment (com.google.android.libraries.maps, not served): a
// Fragment whose view is a plain surface (no tiles) that turns drags into camera moves and taps into
// map clicks, and hands its GoogleMap to getMapAsync callbacks once the view exists.
package com.google.android.libraries.maps;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        map = new GoogleMap(view.getResources().getDisplayMetrics().density);
        final Gestures gestures = new Gestures(view);
        final GestureDetector detector = new GestureDetector(inflater.getContext(), gestures);
        view.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestures.dragging) {
                gestures.dragging = false;
                map.onDragEnded();
            }
            return true;
        });
        return view;
    }

    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        private final View view;
        boolean dragging;

        Gestures(View view) {
            this.view = view;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            map.onTapped(e.getX() - view.getWidth() / 2f, e.getY() - view.getHeight() / 2f);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!dragging) {
                dragging = true;
                map.onDragStarted();
            }
            // The content follows the finger, so the camera moves by the scroll distance.
            map.onDragged(distanceX, distanceY);
            return true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) deliver(callback);
    }

    /** The callback runs on the main thread once the map's view exists, never inside this call. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null || getView() == null) pending.add(callback);
        else deliver(callback);
    }

    private void deliver(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
