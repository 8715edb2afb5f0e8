/*
 * Lets the user pick a location on a map and returns it to the launching screen. On start it takes
 * one high-accuracy location fix, sets the city label and moves the camera there. Each time the
 * camera stops, the centre is reverse-geocoded and the nearby POIs fill the list. Tapping a row
 * adds that entry to the launching intent under SEARCH_BEAN and finishes with RESULT_CODE. An
 * InitSearchPointEvent moves the map to a searched point and reloads the list. The presenter's
 * address list feeds a city popup that rewrites the city label and Values.CITY.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.CityPopAdapter;
import com.calvolor.cvs.adapter.LocationSearchAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.LocationBean;
import com.calvolor.cvs.bean.LocationSearchBean;
import com.calvolor.cvs.bean.NearShopCityBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.LocationContract;
import com.calvolor.cvs.event.InitSearchPointEvent;
import com.calvolor.cvs.presenter.LocationPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapActivity extends BaseActivity implements LocationContract.View {

	/**
	 * Passed as the "WHERE" extra when opening LocationSearchActivity.
	 */
	public static final String MAP = "map";
	public static final String SEARCH_BEAN = "Search_bean";
	public static final int RESULT_CODE = 0;
	@BindView(R.id.mv_map)
	MapView mvMap;
	@BindView(R.id.tv_location_city)
	TextView tvLocationCity;
	@BindView(R.id.lv_map_list)
	ListView lvMapList;
	@BindView(R.id.ll_search_bar)
	View searchBar;
	private AMap map;
	private UiSettings uiSettings;
	private GeocodeSearch geocodeSearch;
	/**
	 * POIs from the latest successful reverse-geocode. Row clicks index into it, so it must stay
	 * in step with the adapter built from it.
	 */
	private List<LocationSearchBean> list;
	/**
	 * Created by startLocation and set to null by the location source's deactivate, so it can be
	 * rebuilt later.
	 */
	private AMapLocationClient locationClient;
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private AMapLocationClientOption locationClientOption;
	private LocationPresenter locationPresenter;
	/**
	 * Stays null until the presenter delivers a city list.
	 */
	private PopupWindow popupWindow;

	@OnClick({R.id.iv_tool_back, R.id.tv_location_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_tool_back:
				finish();
				break;
			case R.id.tv_location_search:
				Intent intent = new Intent(this, LocationSearchActivity.class);
				intent.putExtra("WHERE", MAP);
				startActivity(intent);
				break;
		}
	}

	@OnClick(R.id.tv_location_city)
	public void onCityClick(View view) {
		// Taps made before the city list arrives do nothing.
		if (popupWindow != null) {
			popupWindow.showAsDropDown(searchBar);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivty_map);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		locationPresenter = new LocationPresenter(this);
		locationPresenter.getAddressList();
		// The MapView must receive onCreate before initView calls getMap. initView in turn sets
		// map and uiSettings, which the next three calls use.
		mvMap.onCreate(savedInstanceState);
		initView();
		initSettings();
		setLocationSource();
		setOnCameraChange();
		startLocation();


	}

	private void setOnCameraChange() {
		map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}


			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				LatLng target = cameraPosition.target;
				// Each time the user stops panning or zooming, the list is reloaded for the new
				// camera centre.
				searchAddressByLat(target);
			}
		});
	}

	private void searchAddressByLat(LatLng target) {
		LatLonPoint point = new LatLonPoint(target.latitude, target.longitude);
		// Asks for addresses around the point with a radius of 200, in the AMap coordinate system.
		RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
		// A new listener is set on the shared geocodeSearch for each lookup, and the result
		// arrives asynchronously through it.
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
				if (i == AMapException.CODE_AMAP_SUCCESS) {
					if (regeocodeResult != null) {
						// A fresh list replaces the old one, so the row-click handler reads the
						// same entries this adapter shows. A result without POIs gives an empty
						// list.
						list = new ArrayList<LocationSearchBean>();
						RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
						List<PoiItem> pois = address.getPois();
						if (pois != null) {
							for (PoiItem item : pois) {
								LocationSearchBean bean = new LocationSearchBean(item.getLatLonPoint(), item.getSnippet(), item.getTitle());
								list.add(bean);
							}
						}

						lvMapList.setAdapter(new LocationSearchAdapter(list));
					} else {
						lvMapList.setAdapter(new LocationSearchAdapter(null));
					}
				} else {
					// When the lookup fails or returns no result, the list view gets an adapter
					// built with null.
					lvMapList.setAdapter(new LocationSearchAdapter(null));
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

			}
		});
		geocodeSearch.getFromLocationAsyn(regeocodeQuery);
	}

	private void setLocationSource() {
		map.setLocationSource(new LocationSource() {
			@Override
			public void activate(OnLocationChangedListener onLocationChangedListener) {
				// Stores the map's listener and requests a fix.
				MapActivity.this.locationChangedListener = onLocationChangedListener;
				startLocation();
			}

			@Override
			public void deactivate() {
				// Stops and destroys the client and clears the field, so startLocation builds a
				// new client next time.
				locationChangedListener = null;
				if (locationClient != null) {
					locationClient.stopLocation();
					locationClient.onDestroy();
				}
				locationClient = null;
			}
		});
	}

	private void initSettings() {
		uiSettings.setMyLocationButtonEnabled(true);
		uiSettings.setZoomControlsEnabled(false);
		map.setMyLocationEnabled(true);
		uiSettings.setLogoPosition(2);
	}

	/**
	 * Both onCreate and the location source's activate call this method, and the null check lets
	 * them share one client. The first call builds the client with a one-shot, high-accuracy
	 * option, and later calls just start it again.
	 */
	private void startLocation() {
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationClientOption = new AMapLocationClientOption();
			locationClient.setLocationListener(new AMapLocationListener() {
				@Override
				public void onLocationChanged(AMapLocation aMapLocation) {
					if (aMapLocation != null) {
						// A fix sets the city label and moves the camera to that position, using
						// 100 as the zoom argument.
						tvLocationCity.setText(aMapLocation.getCity());
						LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
						CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(latLng, 100);
						map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
					}
				}
			});
			// One fix per startLocation call, rather than continuous updates.
			locationClientOption.setOnceLocation(true);
			locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationClient.setLocationOption(locationClientOption);
			locationClient.startLocation();
		} else {
			locationClient.startLocation();
		}
	}

	private void initView() {
		// map, uiSettings and geocodeSearch are created only once, even if initView runs again.
		if (map == null) {
			map = mvMap.getMap();
			uiSettings = map.getUiSettings();
			geocodeSearch = new GeocodeSearch(this);

		}

		lvMapList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Clicks are ignored until a lookup has produced a non-empty list. The chosen
				// entry is cast to Parcelable, added to this activity's own launching intent and
				// returned as the result.
				if (list != null && list.size() > 0) {
					Bundle bundle = new Bundle();
					bundle.putParcelable(SEARCH_BEAN, (Parcelable) list.get(position));
					Intent intent = getIntent().putExtras(bundle);
					setResult(RESULT_CODE, intent);
					finish();
				}
			}
		});
	}

	private void initPopupWindow(LocationBean addressBeen) {
		// Without a city list no popup is built, and tapping the city label stays inert.
		if (addressBeen != null && addressBeen.cityList != null) {
			View view = View.inflate(getContext(), R.layout.nearshop_pop_city_layout, null);
			popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setContentView(view);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			RecyclerView recycle = (RecyclerView) view.findViewById(R.id.lv_city_list);
			View ViewTop=view.findViewById(R.id.v_top);
			// The top spacer is shown only on Android 7.0 (API 24) and above.
			ViewTop.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
			View ViewBottom=view.findViewById(R.id.v_bottom);
			// Tapping the bottom area closes the popup.
			ViewBottom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					popupWindow.dismiss();
				}
			});
			recycle.setLayoutManager(new LinearLayoutManager(this));
			final CityPopAdapter adapter = new CityPopAdapter(this, addressBeen.cityList);
			recycle.setAdapter(adapter);
			adapter.setListener(new CityPopAdapter.OnItemClickListener() {
				@Override
				public void onClick(NearShopCityBean nearShopCityBean) {
					try{

						// Keeps the part of the city name before the first "-", so "A-B" gives
						// "A". That part is stored in the shared Values.CITY and shown in the
						// label.
						String cityName = nearShopCityBean.getName().split("-")[0];
						Values.CITY=cityName;
						tvLocationCity.setText(cityName);
					}catch (Exception e){}

					// The popup closes even if reading the name failed, because any exception
					// above is caught.
					popupWindow.dismiss();
				}
			});

		}
	}

	/**
	 * Runs on the main thread because it moves the camera and resets the list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshMap(InitSearchPointEvent event) {
		LocationSearchBean searchBean = event.getLocationSearchBean();
		LatLonPoint latLonPoint = searchBean.getLatLonPoint();
		LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
		CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(latLng, 100);
		// Centres the camera on the searched point, then reloads the list for that point directly.
		map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		searchAddressByLat(latLng);
	}

	@Override
	public void showAddressList(LocationBean addressBeen) {
		// The presenter's address list arrives here and builds the city popup.
		initPopupWindow(addressBeen);
	}

	@Override
	public void showNearShop(List<ShopCartNearShopBean> listBean) {

	}

	@Override
	public void getShopError() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The MapView needs each lifecycle call forwarded to it, which onResume, onPause and
		// onSaveInstanceState below also do.
		mvMap.onDestroy();
		// the location source's deactivate() may already have released the client
		if (locationClient != null) {
			locationClient.onDestroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mvMap.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mvMap.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mvMap.onSaveInstanceState(outState);
	}
}
