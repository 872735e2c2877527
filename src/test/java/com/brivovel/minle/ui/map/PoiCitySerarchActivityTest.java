/*
 * Drives the place-search map screen, which starts searching at once from values stored in
 * PreUtils. One test pages through the results, picks a place and checks the result the screen
 * returns. Another checks the toasts for a keyword with no match and for one found only in other
 * cities. Results are read through the ListView's adapter and the map's markers.
 */
package com.brivovel.minle.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.brivovel.minle.ApiTestSupport;
import com.brivovel.minle.R;
import com.brivovel.minle.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoiCitySerarchActivityTest {

    /** Opens the map screen with the stored city and keyword; it searches at once. */
    private static PoiCitySerarchActivity open(String city, String keyword) {
        // The city is stored under the key province and the keyword under district; the screen
        // searches for these as soon as it starts.
        PreUtils.putString("province", city);
        PreUtils.putString("district", keyword);
        // A fixed stored position gives the screen coordinates to start from.
        PreUtils.putString("longitude", "100.0");
        PreUtils.putString("latitude", "30.0");
        return Robolectric.buildActivity(PoiCitySerarchActivity.class).setup().get();
    }

    private static ListAdapter results(PoiCitySerarchActivity activity) {
        return ((ListView) activity.findViewById(R.id.poi_list)).getAdapter();
    }

    @Test
    public void searchPageMarkAndPickAPlace() {
        PoiCitySerarchActivity activity = open("广州", "天河区");
        // Waits until the list has an adapter, which marks the arrival of the first answer.
        ApiTestSupport.await(() -> results(activity) != null);
        assertEquals(10, results(activity).getCount());
        // These bounds span every latitude and longitude, so every marker is counted: one per
        // result, ten for the first page.
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build();
        assertEquals(10, ((MapView) activity.findViewById(R.id.bmapView)).getMap().getMarkersInBounds(world).size());

        activity.goToNextPage(null);
        // The second page holds three results, so the search found 10 + 3 = 13 places.
        ApiTestSupport.await(() -> results(activity).getCount() == 3);
        PoiInfo picked = (PoiInfo) results(activity).getItem(1);
        ListView list = activity.findViewById(R.id.poi_list);
        // Clicking position 1 copies that place's name into the search box.
        list.performItemClick(null, 1, 1);
        assertEquals(picked.name, ((EditText) activity.findViewById(R.id.searchkey)).getText().toString());

        activity.determine(null);
        // determine returns result code 100 with the picked place's name and its coordinates, with
        // the coordinates written as strings.
        assertEquals(100, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(picked.name, result.getStringExtra("address"));
        assertEquals(String.valueOf(picked.getLocation().longitude), result.getStringExtra("longitude"));
        assertEquals(String.valueOf(picked.getLocation().latitude), result.getStringExtra("latitude"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noMatchAndAmbiguousKeywordAreToasted() {
        PoiCitySerarchActivity activity = open("成都", "火锅");
        ApiTestSupport.await(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.searchkey)).setText("图书馆");
        activity.searchButtonProcess(null);
        // The toast names each city where the keyword was found, each followed by a comma.
        ApiTestSupport.await(() -> "在北京市,上海市,广州市,深圳市,杭州市,找到结果".equals(ShadowToast.getTextOfLatestToast()));
    }
}
