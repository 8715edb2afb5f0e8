/*
 * Lets the user type a place name and lists the matching places in the current city. Each edit
 * starts a new asynchronous search, and a reply is shown only if its keyword still equals the text
 * in the box. A tapped result either goes back to the map screen as an event, or is written as the
 * current location into shared globals before events are posted and MainActivity is brought to the
 * home tab.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.LocationSearchAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.LocationSearchBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.event.FinishActEvent;
import com.calvolor.cvs.event.HomeOutOfEvent;
import com.calvolor.cvs.event.InitSearchPointEvent;
import com.calvolor.netlibrary.content.HeaderValues;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places by keyword in the current city (AMap POI search). From the map screen
 * ("WHERE" = MapActivity.MAP) a pick moves the map there; otherwise the pick becomes the current
 * location, like re-locating on LocationActivity1, and the home tab comes back to the front.
 */
public class LocationSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * AMap's success code for a search.
     */
    private static final int SEARCH_SUCCESS = 1000;

    @BindView(R.id.tv_tool_location_search)
    AutoCompleteTextView keyWordInput;
    @BindView(R.id.iv_x)
    ImageView x;
    @BindView(R.id.lv_location_search_list)
    ListView searchList;

    private Unbinder unbinder;
    private List<LocationSearchBean> results = new ArrayList<LocationSearchBean>();
    /**
     * True when the screen was opened from the map screen; it is read once in onCreate and decides
     * what choose does.
     */
    private boolean fromMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        unbinder = ButterKnife.bind(this);
        fromMap = MapActivity.MAP.equals(getIntent().getStringExtra(Values.WHERE));
        keyWordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so "  " counts as empty: the list is cleared and the clear
                // button hidden without any search.
                String keyWord = s.toString().trim();
                x.setVisibility(keyWord.isEmpty() ? View.GONE : View.VISIBLE);
                if (keyWord.isEmpty()) {
                    showResults(new ArrayList<LocationSearchBean>());
                } else {
                    search(keyWord);
                }
            }
        });
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // results is replaced together with the adapter in showResults, so a position
                // always points into the list on screen.
                choose(results.get(position));
            }
        });
    }

    private void search(String keyWord) {
        // Asks for one page of at most 20 places that match the keyword in Values.CITY, with no
        // category filter.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", Values.CITY);
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Answers for an older keyword are dropped, so the list always matches the box.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // keyWordInput is null after unbind, so a reply that arrives after the screen is destroyed
        // is ignored. Example: typing "ca" then "cafe" sends two searches; if the "ca" reply lands
        // last, it no longer equals "cafe" and is dropped.
        if (keyWordInput == null || code != SEARCH_SUCCESS || poiResult == null || poiResult.getQuery() == null
                || !TextUtils.equals(poiResult.getQuery().getQueryString(), keyWordInput.getText().toString().trim())) {
            return;
        }
        List<LocationSearchBean> list = new ArrayList<LocationSearchBean>();
        if (poiResult.getPois() != null) {
            for (PoiItem item : poiResult.getPois()) {
                // Each place keeps its point, its snippet and its title; choose uses the title as
                // the place name.
                list.add(new LocationSearchBean(item.getLatLonPoint(), item.getSnippet(), item.getTitle()));
            }
        }
        showResults(list);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    private void showResults(List<LocationSearchBean> list) {
        results = list;
        searchList.setAdapter(new LocationSearchAdapter(list));
    }

    private void choose(LocationSearchBean bean) {
        if (fromMap) {
            EventBus.getDefault().post(new InitSearchPointEvent(bean));
            finish();
            return;
        }
        String latitude = String.valueOf(bean.getLatLonPoint().getLatitude());
        String longitude = String.valueOf(bean.getLatLonPoint().getLongitude());
        // The same globals LocationActivity1 sets after re-locating, written before the post.
        Values.SHOP_POINT = bean.getName();
        Values.latitude = latitude;
        Values.longitude = longitude;
        HeaderValues.VENDORID = "10";
        Values.ADDRESSBEAN = null;
        // The event takes longitude before latitude.
        EventBus.getDefault().post(new HomeOutOfEvent(longitude, latitude, bean.getName()));
        EventBus.getDefault().post(new FinishActEvent());
        // MainActivity is singleTask: this clears the location screens above it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Values.WHERE, Values.HOME);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.iv_x, R.id.tv_tool_cancel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_x:
                // Clearing the box runs afterTextChanged, which empties the list and hides this
                // button.
                keyWordInput.setText("");
                break;
            case R.id.tv_tool_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls keyWordInput, which onPoiSearched checks so that it can ignore late
        // replies.
        unbinder.unbind();
    }
}
