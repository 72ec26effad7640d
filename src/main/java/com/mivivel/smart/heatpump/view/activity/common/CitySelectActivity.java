/*
 * Shows a searchable city list loaded from an asset. loadDataAsync parses the file into allCities
 * and runs filter with empty text, which copies every city to shownCities; each later change to
 * the search box filters again from allCities. shownCities is the one list behind the adapter, the
 * click handler and the side bar, so a position from any of them refers to the same city. Letter
 * headers and side-bar jumps depend on the file being sorted by letter, an order that filtering
 * keeps.
 */
package com.mivivel.smart.heatpump.view.activity.common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ResourceUtils;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.mivivel.smart.heatpump.databinding.ActivityCitySelectBinding;
import com.mivivel.smart.heatpump.databinding.ItemCitySelectBinding;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: the cities shipped in assets/cities.json ({id, name, letter}, sorted by letter),
 * filtered by the search box and indexed by the side bar. A tap returns RESULT_OK with the city as
 * the parcelable extra "cityinfo" (OneHouseManagerActivity reads its id and name).
 */
public class CitySelectActivity extends BaseVMActivity<BaseViewModel, ActivityCitySelectBinding> {

    /**
     * Asset read by loadDataAsync; every entry needs id, name and letter.
     */
    public static final String CITY_FILE = "cities.json";

    /**
     * Full parsed list; refilled on each load and left unchanged by filtering.
     */
    private final List<JSONObject> allCities = new ArrayList<>();
    /**
     * Current subset of allCities in the same order; list positions index into it.
     */
    private final List<JSONObject> shownCities = new ArrayList<>();
    private final CityAdapter cityAdapter = new CityAdapter();

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("选择城市");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.countryLvcountry.setAdapter(cityAdapter);
        viewBinding.countryLvcountry.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes shownCities, the list the adapter shows, not allCities.
            JSONObject city = shownCities.get(position);
            CityInfoBean cityInfoBean = new CityInfoBean();
            cityInfoBean.setId(city.getString("id"));
            cityInfoBean.setName(city.getString("name"));
            Intent data = new Intent();
            // Only id and name are filled in; other fields of the bean stay unset.
            data.putExtra("cityinfo", cityInfoBean);
            setResult(RESULT_OK, data);
            finish();
        });
        // Gives the side bar the view it shows the touched letter in.
        viewBinding.sideBar.setTextView(viewBinding.dialog);
        viewBinding.sideBar.setOnTouchingLetterChangedListener(letter -> {
            // Jumps to the first shown city under the touched letter; a letter with no city in the
            // filtered list does nothing.
            int position = positionOfLetter(letter);
            if (position != -1) {
                viewBinding.countryLvcountry.setSelection(position);
            }
        });
        viewBinding.cityInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces alone show the full list.
                filter(s.toString().trim());
            }
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        allCities.clear();
        // A null parse result leaves allCities empty and the list blank.
        JSONArray cityArray = JSONArray.parseArray(ResourceUtils.readAssets2String(CITY_FILE));
        if (cityArray != null) {
            for (int i = 0; i < cityArray.size(); i++) {
                allCities.add(cityArray.getJSONObject(i));
            }
        }
        // Empty text shows every city and refreshes the adapter.
        filter("");
    }

    /** Keeps the cities whose name holds the text or whose letter is the text. */
    private void filter(String text) {
        shownCities.clear();
        for (JSONObject city : allCities) {
            // The name test is a substring match, so one character lists every name containing it;
            // the letter test needs the whole letter with case ignored, so typing b lists the B
            // group.
            if (TextUtils.isEmpty(text) || city.getString("name").contains(text)
                    || city.getString("letter").equalsIgnoreCase(text)) {
                shownCities.add(city);
            }
        }
        // The adapter reads shownCities directly, so it must be notified after every change.
        cityAdapter.notifyDataSetChanged();
    }

    /** First shown position under this letter, or -1. */
    private int positionOfLetter(String letter) {
        // Linear scan returning the first match, which heads its group while the list is sorted by
        // letter.
        for (int i = 0; i < shownCities.size(); i++) {
            if (shownCities.get(i).getString("letter").equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shownCities.size();
        }

        @Override
        public Object getItem(int position) {
            return shownCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever filtering shifts the rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when there is one, binding to its views instead of inflating a
            // new row.
            ItemCitySelectBinding itemBinding = convertView == null
                    ? ItemCitySelectBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemCitySelectBinding.bind(convertView);
            JSONObject city = shownCities.get(position);
            String letter = city.getString("letter");
            // The letter heads only the first city of its group.
            boolean firstOfLetter = position == 0
                    || !letter.equals(shownCities.get(position - 1).getString("letter"));
            // Visibility is set on every call because a recycled row may still show a header from
            // its previous position; e.g. for letters A, A, B, rows 0 and 2 show a header and row
            // 1 hides it.
            itemBinding.catalog.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
            itemBinding.catalog.setText(letter);
            itemBinding.title.setText(city.getString("name"));
            return itemBinding.getRoot();
        }
    }
}
