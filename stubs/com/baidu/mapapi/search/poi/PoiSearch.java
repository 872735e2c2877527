// Stand-in for Baidu's place search service: searches the places of stubs/baidu-poi.json (under the working
// directory) by city and keyword, a page at a time, and answers on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {
    private static List<PoiInfo> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        new Thread(() -> {
            PoiResult result = search(option);
            handler.post(() -> {
                if (listener != null) listener.onGetPoiResult(result);
            });
        }).start();
        // Always true here, even when the request cannot be made; Baidu's searchInCity returns
        // false when it cannot issue the request, and its results come from the online service,
        // not a local file.
        return true;
    }

    /** After this no more results are delivered. */
    public void destroy() {
        listener = null;
    }

    private static PoiResult search(PoiCitySearchOption o) {
        String keyword = o.keyword == null ? "" : o.keyword.trim();
        String city = o.city == null ? "" : o.city.trim().replaceAll("(市|省|自治区)$", "");
        List<PoiInfo> inCity = new ArrayList<>();
        Set<String> elsewhere = new LinkedHashSet<>();
        for (PoiInfo p : places()) {
            if (keyword.isEmpty() || !(p.name.contains(keyword) || p.address.contains(keyword) || p.area.contains(keyword))) continue;
            if (!city.isEmpty() && (p.city.startsWith(city) || p.province.startsWith(city))) inCity.add(p);
            else elsewhere.add(p.city);
        }
        PoiResult r = new PoiResult();
        int from = o.pageNum * o.pageCapacity;
        if (!inCity.isEmpty() && from < inCity.size()) {
            r.error = SearchResult.ERRORNO.NO_ERROR;
            r.pois = new ArrayList<>(inCity.subList(from, Math.min(inCity.size(), from + o.pageCapacity)));
        } else if (inCity.isEmpty() && !o.cityLimit && !elsewhere.isEmpty()) {
            r.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            r.suggestCities = new ArrayList<>();
            for (String name : elsewhere) {
                CityInfo c = new CityInfo();
                c.city = name;
                r.suggestCities.add(c);
            }
        } else {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return r;
    }

    private static synchronized List<PoiInfo> places() {
        if (places != null) return places;
        List<PoiInfo> list = new ArrayList<>();
        try {
            JSONArray array = JSON.parseArray(new String(Files.readAllBytes(Paths.get("stubs", "baidu-poi.json")), StandardCharsets.UTF_8));
            for (int i = 0; i < array.size(); i++) {
                JSONObject j = array.getJSONObject(i);
                PoiInfo p = new PoiInfo();
                p.name = j.getString("name");
                p.address = j.getString("address");
                p.province = j.getString("province");
                p.city = j.getString("city");
                p.area = j.getString("area");
                p.location = new LatLng(j.getDoubleValue("lat"), j.getDoubleValue("lng"));
                list.add(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException("baidu-poi.json not found", e);
        }
        return places = list;
    }
}
