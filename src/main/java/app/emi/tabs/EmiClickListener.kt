/*
 * Routes every click in the EMI calculator screen through one handler, with the action code given
 * at construction choosing the branch. It reads and writes the fragment's views and flags
 * directly, and resets the static currentTab and currentPosition on EMI_MainActivity in several
 * branches. Two codes switch the tenure unit between years and months. The others validate and
 * calculate, clear the form, open the history or repayment schedule, share text, or open the
 * profile screen with the current result. The history, schedule and profile branches then call
 * AppHelper.countClickAndShowAd after starting the new screen.
 */
package app.emi.tabs

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import util.AppConstants
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIEditProfileActivity
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIRepaymentScheduleActivity
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity
import com.finance.emi.loan.loanemicalculator.emicalculator.historyLog.EMIHistoryActivity
import com.finance.emi.loan.loanemicalculator.emicalculator.R
import app.util.AppHelper

/**
 * Action codes: 0 history, 1 years, 2 months, 3 calculate, 4 reset, 5 repayment schedule, 6 share;
 * any other value runs the else branch.
 */
class EmiClickListener(
        private val fragment: EmiCalculatorFragment,
        private val action: Int
) : View.OnClickListener {


        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    val intent = Intent(fragment.activity, EMIHistoryActivity::class.java)
                    EMI_MainActivity.currentTab = 0
                    EMI_MainActivity.currentPosition = ""
                    fragment.startActivity(intent)
                    AppHelper.countClickAndShowAd(fragment.requireActivity(), fragment.adManager)
                }

                1 -> {
                    // Years mode caps tenure input at two characters, so at most 99 years, and
                    // marks the fragment as not initialized.
                    fragment.edtTenure.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(2)))
                    fragment.initialized = false
                    fragment.btnYears.setTextColor(fragment.resources.getColor(R.color.button_text_color))
                    // The selected unit gets button_text_color and the other button colorapp_emi,
                    // so the months button takes the app colour here.
                    fragment.btnMonths.setTextColor(fragment.resources.getColor(R.color.colorapp_emi))
                    fragment.tenureInputLayout.hint = "Tenure in year"
                    fragment.isYearsSelected = true
                }

                2 -> {
                    // Months mode allows three characters, up to 999 months, and clears any error
                    // left on the tenure field.
                    fragment.edtTenure.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(3)))
                    fragment.initialized = true
                    fragment.edtTenure.error = null
                    // initialized was set true just above, so this block runs on every months
                    // click.
                    if (fragment.initialized) {
                        fragment.btnYears.setTextColor(fragment.resources.getColor(R.color.colorapp_emi))
                        fragment.btnMonths.setTextColor(fragment.resources.getColor(R.color.button_text_color))
                        fragment.tenureInputLayout.hint = "Tenure in month"
                    }
                    // Clearing isYearsSelected tells the fragment to read tenure as months.
                    if (fragment.isYearsSelected) {
                        fragment.isYearsSelected = false
                    }
                }

                3 -> {
                    fragment.validateInputs()
                    // Clearing currentPosition happens before the keyboard is hidden and before
                    // any calculation runs.
                    EMI_MainActivity.currentPosition = ""
                    val activity = fragment.activity
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is hidden using the clicked view's window token.
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    // Calculation runs only when all three fields are non-empty and the interest
                    // text is more than a lone '.', as the Done key checks it;
                    // validateInputs() above is called regardless.
                    if ((fragment.edtAmount.getText().length > 0) && (fragment.edtInterest.getText().length > 0) && fragment.edtInterest.getText().toString() != "." && fragment.edtTenure.getText().length > 0) {
                        fragment.calculate()
                    }
                }

                4 -> {
                    // Reset empties the amount-in-words text, EMI result and all three inputs,
                    // clears their errors and hides the result layout.
                    fragment.txtAmountWord.text = ""
                    fragment.txtAmountWord.visibility = View.GONE
                    fragment.resultEmi.text = ""
                    // Focus moves to the amount field before the fields are emptied, leaving the
                    // cursor ready for new input.
                    fragment.edtAmount.requestFocus()
                    fragment.edtAmount.setText("")
                    fragment.edtInterest.setText("")
                    fragment.edtTenure.setText("")
                    fragment.edtTenure.error = null
                    fragment.edtAmount.error = null
                    fragment.edtInterest.error = null
                    fragment.layResult.visibility = View.GONE
                    EMI_MainActivity.currentTab = 0
                    EMI_MainActivity.currentPosition = ""
                }

                5 -> {
                    var shouldProceed = false

                    // If any input is empty, only the toast shows and shouldProceed stays false.
                    if (fragment.edtAmount.getText().length <= 0 || fragment.edtInterest.getText().length <= 0 || fragment.edtTenure.getText().length <= 0) {
                        Toast.makeText(view.context, "View statistics after Calculate EMI", Toast.LENGTH_LONG).show()
                    } else {
                        shouldProceed = true
                    }

                    // The EMI is read only once the fields are filled; before any calculation it is
                    // blank and counts as 0.
                    if (shouldProceed && (fragment.emiValue.toDoubleOrNull() ?: 0.0) < 1) {
                        Toast.makeText(view.context, "Can't Generate Schedule for This Value", Toast.LENGTH_LONG).show()
                    } else if (shouldProceed) {  // Only then proceed
                        if (fragment.emiValue.contains(".")) {
                            // Integer part of the EMI value; the result is not used further
                            val emivalue = fragment.emiValue.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        }


                        val activity = fragment.activity

                        val intent = Intent(activity, EMIRepaymentScheduleActivity::class.java)
                        // Tenure comes from the companion field tenureInMonths, not from the edit
                        // text; total interest comes from the companion totalInterest.
                        intent.putExtra("tenure", EmiCalculatorFragment.tenureInMonths)
                        intent.putExtra("amount", fragment.edtAmount.getText().toString())
                        intent.putExtra("interest", fragment.edtInterest.getText().toString())
                        // The EMI is passed as the raw emiValue string, without the integer split
                        // above.
                        intent.putExtra("emi", fragment.emiValue)
                        intent.putExtra("interestAmount", EmiCalculatorFragment.totalInterest)
                        intent.putExtra("Currency", fragment.currencySymbol)
                        fragment.startActivity(intent)
                        AppHelper.countClickAndShowAd(fragment.requireActivity(), fragment.adManager)
                    }
                }

                6 -> {
                    val intent = Intent()
                    // Plain-text share intent, started directly with the text returned by
                    // AppConstants.getShareText.
                    intent.setAction("android.intent.action.SEND")
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT, AppConstants.getShareText(fragment.activity))
                    fragment.startActivity(intent)
                }

                else -> {
                    // A non-empty EMI result view is taken as proof that a calculation has run.
                    val emi = fragment.resultEmi.getText()
                    if (emi.length > 0) {
                        val activity = fragment.activity
                        val intent = Intent(activity, EMIEditProfileActivity::class.java)
                        intent.putExtra("LoanID", "saveLone")
                        // Commas are stripped from amount and interest, so "1,00,000" becomes
                        // "100000".
                        intent.putExtra("loanAmount", fragment.edtAmount.getText().toString().replace(",", ""))
                        intent.putExtra("interestRate", fragment.edtInterest.getText().toString().replace(",", ""))
                        intent.putExtra("tenure", EmiCalculatorFragment.tenureInMonths)
                        // Only the ₹ sign is removed from the EMI and total-interest texts before
                        // sending.
                        intent.putExtra("emi", fragment.resultEmi.getText().toString().replace("₹", ""))
                        intent.putExtra("totalInterest", fragment.viewInterestAmount.getText().toString().replace("₹", ""))
                        intent.putExtra("strCurrency", fragment.currencySymbol)
                        // This screen always sends isAdvance "0" and an empty processing fee.
                        intent.putExtra("isAdvance", "0")
                        intent.putExtra("processingfees", "")
                        fragment.startActivity(intent)
                        AppHelper.countClickAndShowAd(fragment.requireActivity(), fragment.adManager)
                    } else {
                        // Without a result, a short toast asks the user to calculate first.
                        Toast.makeText(fragment.context, "Calculate Emi", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

}
