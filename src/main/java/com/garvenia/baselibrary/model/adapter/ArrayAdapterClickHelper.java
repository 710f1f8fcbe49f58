package com.garvenia.baselibrary.model.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemSelectedListener with empty methods; subclasses override what they need.
 */
public class ArrayAdapterClickHelper implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
