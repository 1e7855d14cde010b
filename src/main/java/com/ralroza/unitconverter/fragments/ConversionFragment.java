/*
 * Shows one conversion category. onCreateView reads the category index from the arguments, stores
 * it as the last shown type and wires the amount field, unit spinner and result list. Text edits,
 * spinner choices and onResume all lead to updateResults, which rebuilds the whole list. Build it
 * through newInstance: requireArguments throws when there are no arguments.
 */
package com.ralroza.unitconverter.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.ralroza.unitconverter.R;
import com.ralroza.unitconverter.util.AppPreferences;
import com.ralroza.unitconverter.util.UnitCategory;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Converts the typed amount from the picked unit to every unit of one category.
 */
public class ConversionFragment extends Fragment implements TextWatcher, AdapterView.OnItemSelectedListener {
    public UnitCategory category;
    public String[] unitNames;
    public EditText amountInput;
    public Spinner unitSpinner;
    public ArrayAdapter<String> resultsAdapter;

    public static ConversionFragment newInstance(int unitType) {
        Bundle args = new Bundle();
        args.putInt("unit_type", unitType);
        ConversionFragment fragment = new ConversionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversion, container, false);
        int unitType = requireArguments().getInt("unit_type");
        // Storing the index here lets the next start reopen this category.
        AppPreferences.setUnitType(unitType);
        // of indexes the enum's values, so unitType must be 0 to 14 or an
        // ArrayIndexOutOfBoundsException follows.
        category = UnitCategory.of(unitType);
        // The order of this array must match the category's factor arrays, because one loop index
        // picks both the unit name and the conversion unit.
        unitNames = getResources().getStringArray(category.getUnitsRes());

        amountInput = view.findViewById(R.id.et_amount);
        amountInput.addTextChangedListener(this);
        unitSpinner = view.findViewById(R.id.sp_unit);
        unitSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, unitNames));
        unitSpinner.setOnItemSelectedListener(this);
        resultsAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ListView resultsList = view.findViewById(R.id.lv_results);
        resultsList.setAdapter(resultsAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateResults();
    }

    public final void updateResults() {
        // Clearing first means input that fails to parse leaves an empty list, not stale rows; ""
        // and "-" both give zero rows.
        resultsAdapter.clear();
        double amount;
        try {
            amount = Double.parseDouble(amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Pattern "0" keeps one integer digit and no forced fraction digits, so trailing zeros
        // drop. With 4 places, 0.621371 prints as "0.6214" and 1000.0 as "1000". HALF_UP rounds a
        // 5 away from zero instead of DecimalFormat's default HALF_EVEN.
        DecimalFormat format = new DecimalFormat("0");
        format.setMaximumFractionDigits(AppPreferences.getDecimalPlaces());
        format.setRoundingMode(RoundingMode.HALF_UP);
        // The spinner's adapter is built from unitNames, so its position is the unit index in the
        // category.
        int fromUnit = unitSpinner.getSelectedItemPosition();
        // Each unit gets a row, the source unit included, so a category with 9 units lists 9 rows.
        for (int unit = 0; unit < unitNames.length; unit++) {
            resultsAdapter.add(format.format(category.convert(amount, fromUnit, unit)) + " " + unitNames[unit]);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit, so the list follows typing; the other two TextWatcher callbacks
        // stay empty.
        updateResults();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateResults();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
