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

/**
 * One click handler shared by the calculator screen's buttons; the action code picked at
 * construction decides which branch runs, and any code above 6 opens the save-loan screen.
 */
class EmiClickListener(
        private val fragment: EmiCalculatorFragment,
        private val action: Int
) : View.OnClickListener {


        override fun onClick(view: View) {
            val d = fragment
            when (action) {
                0 -> {
                    val intent = Intent(d.activity, EMIHistoryActivity()::class.java)
                    EMI_MainActivity.currentTab = 0
                    EMI_MainActivity.currentPosition = ""
                    d.startActivity(intent)
                    app.util.AppHelper.countClickAndShowAd(d.requireActivity(), d.adManager)
                }

                1 -> {
                    // Years mode caps tenure at 2 digits and months mode at 3, e.g. 30 years
                    // versus 360 months.
                    d.edtTenure.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(2)))
                    d.initialized = false
                    // The two colour resources swap between the years and months branches so the
                    // selected unit is highlighted.
                    d.btnYears.setTextColor(d.resources.getColor(R.color.button_text_color))
                    d.btnMonths.setTextColor(d.resources.getColor(R.color.colorapp_emi))
                    d.tenureInputLayout.hint = "Tenure in year"
                    d.isYearsSelected = true
                }

                2 -> {
                    d.edtTenure.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(3)))
                    // initialized is set true on the line above, so the colour and hint change
                    // below always runs in this branch.
                    d.initialized = true
                    d.edtTenure.error = null
                    if (d.initialized) {
                        d.btnYears.setTextColor(d.resources.getColor(R.color.colorapp_emi))
                        d.btnMonths.setTextColor(d.resources.getColor(R.color.button_text_color))
                        d.tenureInputLayout.hint = "Tenure in month"
                    }
                    if (d.isYearsSelected) {
                        d.isYearsSelected = false
                    }
                }

                3 -> {
                    d.validateInputs()
                    EMI_MainActivity.currentPosition = ""
                    val activity = d.activity
                    // The cast happens after a safe call, so a detached fragment (null activity)
                    // makes this throw instead of skipping.
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    // Calculation runs only when all three fields are non-empty and the interest
                    // text is more than a lone '.', as the Done key checks it;
                    // validateInputs() above is called regardless.
                    if ((d.edtAmount.getText().length > 0) && (d.edtInterest.getText().length > 0) && d.edtInterest.getText().toString() != "." && d.edtTenure.getText().length > 0) {
                        d.calculate()
                    }
                }

                4 -> {
                    d.txtAmountWord.text = ""
                    d.txtAmountWord.visibility = View.GONE
                    d.resultEmi.text = ""
                    // Focus moves to the amount field before the fields are cleared, so input
                    // resumes at the first field.
                    d.edtAmount.requestFocus()
                    d.edtAmount.setText("")
                    d.edtInterest.setText("")
                    d.edtTenure.setText("")
                    d.edtTenure.error = null
                    d.edtAmount.error = null
                    d.edtInterest.error = null
                    d.layResult.visibility = View.GONE
                    EMI_MainActivity.currentTab = 0
                    EMI_MainActivity.currentPosition = ""
                }

                5 -> {
                    var shouldProceed = false

                    // An empty field shows a toast but does not return; the str1 check below still
                    // runs, and the schedule opens only when both checks pass.
                    if (d.edtAmount.getText().length <= 0 || d.edtInterest.getText().length <= 0 || d.edtTenure.getText().length <= 0) {
                        Toast.makeText(view.context, "View statistics after Calculate EMI", Toast.LENGTH_LONG).show()
                    } else {
                        shouldProceed = true
                    }

                    // The EMI is read only once the fields are filled; before any calculation it is
                    // blank and counts as 0.
                    if (shouldProceed && (d.emiValue.toDoubleOrNull() ?: 0.0) < 1) {
                        Toast.makeText(view.context, "Can't Generate Schedule for This Value", Toast.LENGTH_LONG).show()
                    } else if (shouldProceed) {  // Only then proceed
                        if (d.emiValue.contains(".")) {
                            // Integer part of the EMI value; the result is not used further
                            val emivalue = d.emiValue.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        }


                        val activity = d.activity

                        val intent = Intent(activity, EMIRepaymentScheduleActivity::class.java)
                        // Tenure and interest amount come from static fields on
                        // EmiCalculatorFragment, not from this fragment's inputs.
                        intent.putExtra("tenure", EmiCalculatorFragment.tenureInMonths)
                        intent.putExtra("amount", d.edtAmount.getText().toString())
                        intent.putExtra("interest", d.edtInterest.getText().toString())
                        intent.putExtra("emi", d.emiValue)
                        intent.putExtra("interestAmount", EmiCalculatorFragment.totalInterest)
                        intent.putExtra("Currency", d.currencySymbol)
                        d.startActivity(intent)
                        app.util.AppHelper.countClickAndShowAd(d.requireActivity(), d.adManager)
                    }
                }

                6 -> {
                    val intent = Intent()
                    intent.setAction("android.intent.action.SEND")
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT, AppConstants.getShareText(d.activity))
                    d.startActivity(intent)
                }

                else -> {
                    val emi = d.resultEmi.getText()
                    // A non-empty result is taken to mean an EMI was calculated; otherwise the
                    // user is asked to calculate first.
                    if (emi.length > 0) {
                        val activity = d.activity
                        val intent = Intent(activity, EMIEditProfileActivity::class.java)
                        intent.putExtra("LoanID", "saveLone")
                        // Grouping commas are stripped so the receiver gets plain numeric strings;
                        // the EMI and interest below drop only the ₹ sign, so any other currency
                        // symbol stays in the text.
                        intent.putExtra("loanAmount", d.edtAmount.getText().toString().replace(",", ""))
                        intent.putExtra("interestRate", d.edtInterest.getText().toString().replace(",", ""))
                        intent.putExtra("tenure", EmiCalculatorFragment.tenureInMonths)
                        intent.putExtra("emi", d.resultEmi.getText().toString().replace("₹", ""))
                        intent.putExtra("totalInterest", d.viewInterestAmount.getText().toString().replace("₹", ""))
                        intent.putExtra("strCurrency", d.currencySymbol)
                        intent.putExtra("isAdvance", "0")
                        intent.putExtra("processingfees", "")
                        d.startActivity(intent)
                        app.util.AppHelper.countClickAndShowAd(d.requireActivity(), d.adManager)
                    } else {
                        Toast.makeText(d.context, "Calculate Emi", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

}
