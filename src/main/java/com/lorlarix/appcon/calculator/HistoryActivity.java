/*
 * Lists the stored calculator history, read once in onCreate, as one simple text row per entry in
 * stored order.
 */
package com.lorlarix.appcon.calculator;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnolor.base.BaseAdsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculator's history: one row "expression = value" per entry stored under "APP_CACU".
 */
public class HistoryActivity extends BaseAdsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come first, since getList reads the static preferences that init sets.
        CalculatorStorage.init(getApplicationContext());
        List<String> rows = new ArrayList<>();
        for (HistoryItem item : CalculatorStorage.getList("APP_CACU")) {
            // A missing field prints as null, for example "null = 4".
            rows.add(item.getExpression() + " = " + item.getValue());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
