// Stand-in for Baidu's place search service: searches the places of baidu-poi.json (on the classpath, else
// stubs/baidu-poi.json under the working directory) by city and keyword, a page at a time, and answers on
// the main thread.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        Map<String, Integer> elsewhere = new LinkedHashMap<>();
        for (PoiInfo p : places()) {
            if (keyword.isEmpty() || !(p.name.contains(keyword) || p.address.contains(keyword) || p.area.contains(keyword))) continue;
            if (!city.isEmpty() && (p.city.startsWith(city) || p.province.startsWith(city))) inCity.add(p);
            else elsewhere.merge(p.city, 1, Integer::sum);
        }
        PoiResult r = new PoiResult();
        int from = o.pageNum * o.pageCapacity;
        if (!inCity.isEmpty() && from < inCity.size()) {
            r.error = SearchResult.ERRORNO.NO_ERROR;
            r.pois = new ArrayList<>(inCity.subList(from, Math.min(inCity.size(), from + o.pageCapacity)));
            r.currentPageNum = o.pageNum;
            r.totalPageNum = (inCity.size() + o.pageCapacity - 1) / o.pageCapacity;
        } else if (inCity.isEmpty() && !o.cityLimit && !elsewhere.isEmpty()) {
            r.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            r.suggestCities = new ArrayList<>();
            for (Map.Entry<String, Integer> e : elsewhere.entrySet()) {
                CityInfo c = new CityInfo();
                c.city = e.getKey();
                c.num = e.getValue();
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
        try (InputStream in = open()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONArray array = JSON.parseArray(out.toString("UTF-8"));
            for (int i = 0; i < array.size(); i++) {
                JSONObject j = array.getJSONObject(i);
                PoiInfo p = new PoiInfo();
                p.uid = j.getString("uid");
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

    private static InputStream open() throws IOException {
        InputStream in = PoiSearch.class.getResourceAsStream("/baidu-poi.json");
        return in != null ? in : new FileInputStream(new File("stubs", "baidu-poi.json"));
    }
}
