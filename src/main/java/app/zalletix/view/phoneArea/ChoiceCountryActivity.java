/*
 * Lets the user pick a phone area code from the business's list and returns it to the caller as an
 * activity result. The list request fills two parallel collections: mAreas keeps the raw JSON
 * rows, and the adapter holds one display line per row built from the same keys. A tap looks up
 * the row at that position in mAreas and puts its country name and its area code, with any "+"
 * removed, into the result intent before closing.
 */
package app.zalletix.view.phoneArea;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家（地区）: the business's phone area codes; the chosen one goes back as CountryName and
 * AreaCode (digits only, e.g. "86").
 */
public class ChoiceCountryActivity extends LdyBaseActivity {

    private ArrayAdapter<String> mAdapter;
    /**
     * Indexed by list position, so it must keep the same order and size as the adapter's lines;
     * both are cleared and refilled together in onDataParsed.
     */
    private final List<JSONObject> mAreas = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_choice_country;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "选择国家和地区");
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on mAreas and the adapter sharing positions, as set up when the list is
                // filled.
                JSONObject area = mAreas.get(position);
                Intent data = new Intent();
                data.putExtra("CountryName", JsonRowUtil.first(area, "countryName", "areaName", "name"));
                // Built from the same key list as the displayed line, so the returned code matches
                // what was tapped; a stored "+86" comes back as "86".
                data.putExtra("AreaCode", JsonRowUtil.first(area, "areaCode", "phoneAreaCode", "code").replace("+", ""));
                setResult(RESULT_OK, data);
                finishAnimation();
            }
        });
        EasySupportApi.getInstance().getPhoneAreaCodeList(AppSession.getBusinessId(), new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Cleared before adding, so a repeat delivery replaces the list rather than
                // appending duplicates.
                mAreas.clear();
                mAreas.addAll(JsonRowUtil.rows(response, "phoneAreaCodeList"));
                List<String> lines = new ArrayList<>();
                for (JSONObject area : mAreas) {
                    // The "+" is stripped from the stored code and then added back in one place,
                    // so "+86" and "86" both show as "  +86" rather than "  ++86".
                    lines.add(JsonRowUtil.first(area, "countryName", "areaName", "name") + "  +"
                            + JsonRowUtil.first(area, "areaCode", "phoneAreaCode", "code").replace("+", ""));
                }
                mAdapter.clear();
                mAdapter.addAll(lines);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
