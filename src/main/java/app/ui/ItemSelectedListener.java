package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMICheck_EligiblityActivity;

import util.CurrencyFormatter;

/**
 * Any type other than 0 targets EMICheck_EligiblityActivity and recomputes the eligible EMI.
 */
public final class ItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {


    public ItemSelectedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        int type = this.type;
        if (type != 0) {
            Log.d("spSalaryPer1111........", String.valueOf(position));
            EMICheck_EligiblityActivity activity = (EMICheck_EligiblityActivity) this.target;
            // Grouping commas are removed before parsing. A non-numeric value, or a spinner item
            // that is not an integer, throws NumberFormatException.
            String salary = activity.salaryInput.getText().toString().replaceAll(",", "");
            int percent = Integer.parseInt(activity.salaryPerSpinner.getSelectedItem().toString());
            Log.d("edSalary22222........", salary);
            if (!salary.isEmpty()) {
                // For example, salary "50,000" at 40 percent gives 50000 * 40 / 100.0 = 20000.0.
                double amount = Double.parseDouble(salary) * percent / 100.0;
                // Double.MIN_VALUE is the smallest positive double, so a negative amount or
                // -0.0 is shown as 0.0.
                String formatted = CurrencyFormatter.format(String.valueOf(amount < Double.MIN_VALUE ? 0.0 : amount), "\u20b9");
                activity.eligibleEmiInput.setText(formatted);
                activity.newEmiInput.setText(formatted);
                // An existing EMI already entered is taken off again through its watcher.
                activity.existingEmiInput.setText(activity.existingEmiInput.getText().toString());
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    public final int type;
    public final Object target;
}
