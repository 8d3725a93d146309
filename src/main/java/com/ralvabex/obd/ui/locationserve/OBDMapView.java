/*
 * Wraps a Baidu MapView in a FrameLayout and lays out buttons on top for locating the phone,
 * locating the car and zooming. The phone's position comes from a LocationClient. Its listener
 * keeps every fix, but it draws a fix only after a request has set isRequest. Car and dealer
 * points come from outside the view as GPS coordinates; they are converted and shown on the same
 * my-location layer. In car mode, a Handler runnable calls GetLoc_Car every 5000 ms, which asks
 * the registered listener for the car. Touching the map, pausing, line mode, locating the phone or
 * drawing a route cancels that loop. The host must forward onPause, onResume and onDestroy.
 */
package com.ralvabex.obd.ui.locationserve;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ralvabex.obd.R;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.utils.SharedUtil;

import java.util.List;

/**
 * 1.获取手机位置信息 2.获取小车位置信息 3.获取4s店位置
 **/
public class OBDMapView extends FrameLayout implements View.OnClickListener {
    /**
     * Modes stored by location(); only PERSION, CAR and LINE have cases there, so FOURS only
     * changes _locationType.
     */
    public static enum LocationTypeEnum {
        PERSION, FOURS, CAR, LINE
    }

    /**
     * GetLoc_Car calls this with the map view, both from the car button and on every tick of the
     * refresh runnable.
     */
    public static interface OnLoacationClickListener {
        public void onCartClick(MapView mMapView);
    }

    MapView mMapView = null;
    OnLoacationClickListener onLoacationClickListener;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    /**
     * One-shot flag: when true, the next phone fix is drawn by setLocaton and the flag is cleared,
     * so later fixes only update locData without moving the map.
     */
    boolean isRequest = false;
    boolean ISShow4S = false;
    /**
     * Last mode passed to location(); onMyLocationClickListener switches on it.
     */
    private LocationTypeEnum _locationType=LocationTypeEnum.CAR;
    /**
     * Gate for reFreshCarPos(): true lets the next call post the refresh runnable once. Map touch,
     * onPause and onResume set it back to true, and LINE mode clears it.
     */
    private boolean isRefrshCarPos=true;
    private ImageView btn_loc_peo, btn_loc_car, btn_zoom_in, btn_zoom_out;

    public OBDMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OBDMapView(Context context) {
        this(context, null);
    }

    /**
     * The map is added first and the layout is then inflated into this FrameLayout with
     * attachToRoot true, so the buttons are drawn above the map. Any failure is only printed,
     * which can leave the button fields null.
     */
    public OBDMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            initMap();
            LayoutInflater minflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mview = minflater.inflate(R.layout.view_my_mapview, this, true);
            btn_loc_peo = (ImageView) mview.findViewById(R.id.btn_loc_peo);
            btn_loc_car = (ImageView) mview.findViewById(R.id.btn_loc_car);
            btn_zoom_in = (ImageView) mview.findViewById(R.id.btn_zoom_in);
            btn_zoom_out = (ImageView) mview.findViewById(R.id.btn_zoom_out);
            btn_loc_peo.setOnClickListener(this);
            btn_loc_car.setOnClickListener(this);
            btn_zoom_in.setOnClickListener(this);
            btn_zoom_out.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initMap() {
        try {
            BaiduMapOptions mapOptions = new BaiduMapOptions();
            // 关闭缩放按钮
            mapOptions.zoomControlsEnabled(false);
            mMapView = new MapView(getContext(), mapOptions);
            addView(mMapView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mMapView.setClickable(true);
            mBaiduMap = mMapView.getMap();
            // A touch cancels any pending car refresh tick and re-arms isRefrshCarPos, so no
            // scheduled GetLoc_Car runs after the user handles the map until onResume restarts it.
            mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent event) {
                    isRefrshCarPos=true;
                    mHandler.removeCallbacks(reFreshCarPos);

                }
            });
            // Creates and starts the phone LocationClient before the my-location layer is enabled.
            initLocation();
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            // Zoom is clamped between levels 5 and 19, which also bounds the zoom buttons.
            mBaiduMap.setMaxAndMinZoomLevel(19, 5);
            //默认显示手机位置
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.setOnMyLocationClickListener(onMyLocationClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MapApp mp;
    private TextView location_buttom_txt_speed;
    private TextView location_buttom_txt_time;

    /**
     * 设置定位应用及显示速度和时间的文本框
     *
     * @param mapapp
     */
    public void Set_LocationApp(MapApp mapapp,
                                TextView location_buttom_txt_speeds,
                                TextView location_buttom_txt_times) {
        this.mp = mapapp;
        location_buttom_txt_speed = location_buttom_txt_speeds;
        location_buttom_txt_time = location_buttom_txt_times;
        // The text views reach MapApp here. initLocation runs from the constructor while mp is
        // still null, so its copy of this assignment ends in its inner catch.
        if (mp != null) {
            mp.mLocationResult = location_buttom_txt_speed;
            mp.mLocationResultTime = location_buttom_txt_time;
        }
    }

    /**
     * 重新开始定时刷新汽车位置
     */
    private void reFreshCarPos() {
            // Consumes the flag: the runnable is posted 100 ms out and the flag cleared, so
            // another call before a touch, pause or resume posts nothing.
            if (isRefrshCarPos) {
                isRefrshCarPos = false;
                mHandler.postDelayed(reFreshCarPos,100);
            }
    }

    public void location(LocationTypeEnum locationType) {
        try {
            this._locationType = locationType;
            switch (_locationType) {
                case PERSION:
                    // 定位人
                    //刷新界面，开始定位人
                    GetLoc_Peo();
                    break;
                case CAR:
                    // 定位车
                    isRequest = true;
                    GetLoc_Car();
                    //执行Task刷新小车位置
                    mHandler.postDelayed(reFreshCarPos, 5000);
                    break;
                case LINE:
                    // 查看当前费轨迹
                    isRequest = false;
                    // LINE mode cancels the loop; onResume still re-arms and restarts it.
                    isRefrshCarPos = false;
                    mHandler.removeCallbacks(reFreshCarPos);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void initLocation() {
        try {
            mLocClient = new LocationClient(getContext());
            mLocClient.registerLocationListener(new MyLocationListenner());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            // Fixes are requested in Baidu's own lat/long system, so they can go to the map
            // without the conversion that setGPSLocaton applies.
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Automatic fixes are 500000 ms (500 s) apart; on-demand fixes come from
            // requestLocation in GetLoc_Peo.
            option.setScanSpan(500000);
            mLocClient.setLocOption(option);
            try {
                mp.mLocationResult = location_buttom_txt_speed;
                mp.mLocationResultTime = location_buttom_txt_time;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mLocClient.start();
            SharedUtil mSharedUtil = new SharedUtil(getContext());
            if (mSharedUtil.getCarPosX() != null
                    && mSharedUtil.getCarPosY() != null) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    MyLocationData locData;
    MyLocationData carlocData;

    /**
     * Phone, car and dealer points all go through this single my-location layer, so showing one
     * replaces the other. FOLLOWING mode keeps the map centred on the point, and every call resets
     * the zoom to 16.
     */
    public void setLocaton(MyLocationData locData, int drawable) {
        try {
            if (locData != null && mBaiduMap != null) {
                mBaiduMap.setMyLocationData(locData);
                // 设置自定义图标
                BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                        .fromResource(drawable);
                MyLocationConfiguration config = new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.FOLLOWING, true,
                        mCurrentMarker);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
                mBaiduMap.setMyLocationConfigeration(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            try {
                // This runs for every fix whether or not isRequest is set, so locData always holds
                // the latest phone position.
                locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .direction(location.getDirection())
                        .longitude(location.getLongitude()).build();
                if (isRequest) {
                    setLocaton(locData,
                            R.drawable.weizhi_renwu);
                    isRequest = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 设置小车位置标志点
     *
     * @param locData
     */
    public void setCarLocaton(LatLng locData, int drawable) {
        try {
            // Car points take the same conversion and display path as dealer points.
            setGPSLocaton(locData, drawable, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void set4sLocaton(LatLng locData, int drawable) {
        try {
            setGPSLocaton(locData, drawable, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置GPS 位置坐标获取方式
     * @param locData
     * @param drawable
     * @param is4s
     */
    private void setGPSLocaton(LatLng locData, int drawable, boolean is4s) {
        try {
            CoordinateConverter converter = new CoordinateConverter();
            // Input is taken as raw GPS coordinates and converted to Baidu's system; a point
            // already in Baidu coordinates would be shifted.
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(locData);
            LatLng converted = converter.convert();
            // Only latitude and longitude are set, so the drawn point has no accuracy circle or
            // direction.
            carlocData = new MyLocationData.Builder().latitude(converted.latitude)
                    .longitude(converted.longitude).build();
            setLocaton(carlocData, drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_loc_peo:
                    GetLoc_Peo();
                    break;
                // The car button asks for one position but does not start the periodic refresh
                // that location(CAR) starts.
                case R.id.btn_loc_car:
                    GetLoc_Car();
                    break;
                case R.id.btn_zoom_in:
                    zoomIN();
                    break;
                case R.id.btn_zoom_out:
                    zoomOut();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 定位人
     */
    private void GetLoc_Peo() {
        try {
            // Re-enables the layer and restarts the client if GetLoc_Car or drivingRoute stopped
            // it. It then cancels the car loop and sets isRequest, so the requested fix gets
            // drawn.
            if (!mBaiduMap.isMyLocationEnabled()) {
                mBaiduMap.setMyLocationEnabled(true);
            }
            if (!mLocClient.isStarted()) {
                mLocClient.start();
            }
            mHandler.removeCallbacks(reFreshCarPos);
            isRequest = true;

            mLocClient.requestLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位车
     */
    private void GetLoc_Car() {
        try {
            if (!mBaiduMap.isMyLocationEnabled()) {
                mBaiduMap.setMyLocationEnabled(true);
            }
            // Stopping the phone client stops phone fixes from arriving while the car is shown.
            // Without a registered listener, nothing else happens.
            if (mLocClient.isStarted()) {
                mLocClient.stop();
            }
            if (onLoacationClickListener != null) {
                onLoacationClickListener.onCartClick(mMapView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 放大
     */
    private void zoomIN() {
        // Moves one level, within the 5 to 19 range set in initMap.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    /**
     * 缩小
     */
    private void zoomOut() {
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    public void onPause() {
        mMapView.onPause();
        // Re-arming the flag here lets onResume restart the loop.
        isRefrshCarPos=true;
        mHandler.removeCallbacks(reFreshCarPos);
    }

    public void onResume() {
        mMapView.onResume();
        isRefrshCarPos=true;
        // Restarts the car loop after 100 ms, whatever the current mode is.
        reFreshCarPos();
    }

    public void onDestroy() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mMapView.onDestroy();
    }
    /**
     * 绘制行车路线
     *
     * @param pts
     */
    public void drivingRoute(List<LatLng> pts) {
        try {
            // A route needs at least two points; a null or shorter list changes nothing.
            if (pts != null && pts.size() >= 2) {
                if (mLocClient.isStarted()) {
                    mLocClient.stop();
                }
                // Clearing removes every overlay, including earlier routes and markers, before the
                // start and end markers are added.
                mBaiduMap.clear();
                markPoint(pts.get(0).latitude, pts.get(0).longitude,
                        R.drawable.icon_begin);
                markPoint(pts.get(pts.size() - 1).latitude,
                        pts.get(pts.size() - 1).longitude, R.drawable.icon_end);
                mHandler.removeCallbacks(reFreshCarPos);
                // The line is 5 pixels wide and uses an ARGB colour with partial alpha.
                OverlayOptions options = new PolylineOptions().width(5)
                        .color(0xAA6581F5).points(pts);
                mBaiduMap.addOverlay(options);
                LatLng data = new LatLng(pts.get(0).latitude, pts.get(0).longitude);
                // Centres on the first point at zoom 14.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(data, 14));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据经纬标记位置
     *
     * @param latitude
     * @param longitude
     */
    private void markPoint(double latitude, double longitude, int drawable) {
        try {
            // 定义Maker坐标点
            LatLng point = new LatLng(latitude, longitude);
            // 构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(drawable);
            // 构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions().position(point).icon(
                    bitmap);
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnLoacationClickListener(OnLoacationClickListener onLoacationClickListener) {
        this.onLoacationClickListener = onLoacationClickListener;
    }
    BaiduMap.OnMyLocationClickListener onMyLocationClickListener=new BaiduMap.OnMyLocationClickListener() {
        @Override
        public boolean onMyLocationClick() {
            try {
            switch (_locationType) {
                case PERSION:
                    break;
                case CAR:
                    break;
                case FOURS:
                    break;
                case LINE:
                    break;
                default:
                    break;
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };
    /**
     * 定位车
     */
    Handler mHandler = new Handler();
    /**
     * Field initialisers run before the constructor body, so this runnable and mHandler exist when
     * initMap registers the touch listener. Since this same instance is always posted,
     * removeCallbacks(reFreshCarPos) cancels every pending post of it.
     */
    Runnable reFreshCarPos = new Runnable() {
        @Override
        public void run() {
            GetLoc_Car();
            mHandler.postDelayed(this, 5000);
        }
    };
}
