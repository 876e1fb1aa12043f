/*
 * Computes a loan's monthly instalment from the amount, interest-rate and tenure fields. It shows
 * the principal, interest and total breakdown, records each new calculation in a history database,
 * and saves the formatted figures to shared preferences. onCreateView binds the views and attaches
 * shared click, text-change and editor-action listeners, each told apart by an integer index;
 * those listeners call back into calculate and validateInputs. onResume picks the currency from
 * preferences and, when the screen is opened from the history list, refills the fields from a
 * stored record and reruns calculate. The database handle is opened in onCreateView and closed in
 * onDestroy.
 */
package app.emi.tabs

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import app.util.AppHelper

import app.ads.AdManager
import tasks.HomeDelayedRunnable
import app.database.LoanHistoryDatabase
import util.CurrencyFormatter
import app.emi.listeners.EditorActionListener
import com.finance.emi.loan.loanemicalculator.emicalculator.R
import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMI_MainActivity
import com.google.android.material.textfield.TextInputLayout

import java.util.regex.Pattern

import model.Article
import loan.DecimalInputFilter
import loan.EmiCalculator
@Suppress("DEPRECATION", "NAME_SHADOWING", "LocalVariableName")
class EmiCalculatorFragment : Fragment() {
    lateinit var adManager: AdManager
    lateinit var resultEmi: TextView
    lateinit var resultPrincipal: TextView
    lateinit var viewInterestAmount: TextView
    lateinit var viewTotalPayable: TextView
    lateinit var btnCalculate: ImageView
    lateinit var btnReset: ImageView
    lateinit var btnYears: Button
    lateinit var btnMonths: Button
    lateinit var btnEmiLog: ImageView
    lateinit var btnSchedule: ImageView
    lateinit var btnSave: ImageView
    lateinit var btnShareEmi: ImageView
    lateinit var layResult: LinearLayout
    lateinit var txtAmountWord: TextView
    lateinit var edtAmount: EditText
    lateinit var edtInterest: EditText
    lateinit var edtTenure: EditText
    /**
     * Prefixed to every displayed and stored money string. onCreateView resets it to rupee, and
     * onResume may switch it to dollar from preferences or from a restored history record.
     */
    @JvmField
    var currencySymbol = "₹"
    lateinit var tenureInputLayout: TextInputLayout
    /**
     * Raw instalment string returned by the calculator, kept after each calculation that passes
     * validation.
     */
    var emiValue: String = ""
    /**
     * Type tag written with each history row and used again by getHistoryItem to read rows back.
     */
    val emiType = "Emi"
    lateinit var emiHistoryDb: LoanHistoryDatabase
    lateinit var emiCalculator: EmiCalculator
    /**
     * When true, calculate multiplies the tenure field by 12 to get months. The history restore in
     * onResume sets it from the stored tenure type.
     */
    var isYearsSelected = true
    var initialized = true
    lateinit var scrollView: ScrollView
    lateinit var principalPercentage: TextView
    lateinit var interestPercentage: TextView
    lateinit var titleView: TextView
    /**
     * Shared by all instances and assigned only inside calculate. Reading either field before a
     * calculation has passed validation throws UninitializedPropertyAccessException, because both
     * are lateinit.
     */
    companion object {
        lateinit var totalInterest: String
        lateinit var tenureInMonths: String
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        val root = inflater.inflate(R.layout.fragment_emi, container, false)

        requireActivity()
        adManager = AdManager()

        layResult = root.findViewById(R.id.lay_result)
        edtInterest = root.findViewById(R.id.edt_interest)
        // Assigning the array replaces any filters the layout set on this field.
        edtInterest.filters = arrayOf(DecimalInputFilter())
        edtTenure = root.findViewById(R.id.edt_tenure)
        edtAmount = root.findViewById(R.id.edt_amount)
        tenureInputLayout = root.findViewById(R.id.tenure_input_layout)
        resultEmi = root.findViewById(R.id.txt_view_emi_result)
        resultPrincipal = root.findViewById(R.id.txt_view_principal_result)
        viewInterestAmount = root.findViewById(R.id.txt_view_interest_result)
        principalPercentage = root.findViewById(R.id.txt_view_principal_percentage)
        interestPercentage = root.findViewById(R.id.txt_view_interet_percentage)
        viewTotalPayable = root.findViewById(R.id.txt_view_totalpayable_result)
        titleView = root.findViewById(R.id.txt_view_principal_value_title)
        txtAmountWord = root.findViewById(R.id.txt_amount_word)
        btnCalculate = root.findViewById(R.id.btn_calculate)
        btnReset = root.findViewById(R.id.btn_reset)
        btnYears = root.findViewById(R.id.btn_years)
        btnMonths = root.findViewById(R.id.btn_Months)
        btnSchedule = root.findViewById(R.id.btn_schedule)
        btnShareEmi = root.findViewById(R.id.btn_share_emi)
        btnSave = root.findViewById(R.id.btn_save)
        btnEmiLog = root.findViewById(R.id.btn_emi_log)
        scrollView = root.findViewById(R.id.scroll_view)
        currencySymbol = "₹"

        // The one an earlier view opened is closed first.
        if (::emiHistoryDb.isInitialized) emiHistoryDb.close()
        emiHistoryDb = LoanHistoryDatabase(activity, 2)
        emiCalculator = EmiCalculator(1)
        // The same watcher class serves all three fields: index 0 is the amount, 1 the tenure and
        // 2 the interest.
        edtAmount.addTextChangedListener(EmiAmountTextWatcher(this, 0))
        // These starting colours and the years hint match isYearsSelected being true. The history
        // restore in onResume uses the same colour pairing for years.
        btnMonths.setTextColor(resources.getColor(R.color.colorapp_emi))
        btnYears.setTextColor(resources.getColor(R.color.button_text_color))
        edtTenure.hint = null
        tenureInputLayout.hint = "Tenure In Years"
        // The index selects which action the shared listener performs
        btnEmiLog.setOnClickListener(EmiClickListener(this, 0))
        edtTenure.setOnEditorActionListener(EditorActionListener(this, 1))
        edtTenure.addTextChangedListener(EmiAmountTextWatcher(this, 1))
        edtInterest.addTextChangedListener(EmiAmountTextWatcher(this, 2))
        // Limits the tenure to three digits, so at most 999 can be typed.
        edtTenure.filters = arrayOf(InputFilter.LengthFilter(3))
        btnYears.setOnClickListener(EmiClickListener(this, 1))
        btnMonths.setOnClickListener(EmiClickListener(this, 2))
        btnCalculate.setOnClickListener(EmiClickListener(this, 3))
        btnReset.setOnClickListener(EmiClickListener(this, 4))
        btnSchedule.setOnClickListener(EmiClickListener(this, 5))
        btnShareEmi.setOnClickListener(EmiClickListener(this, 6))
        btnSave.setOnClickListener(EmiClickListener(this, 7))
        return root
    }

    fun calculate() {
        // Commas are stripped before parsing, so "1,00,000" becomes 100000.0.
        val loan = Pattern.compile(",").matcher(edtAmount.text.toString()).replaceAll("").toDouble()
        val interest = edtInterest.text.toString().toDouble()

        // Double.MIN_VALUE is the smallest positive double, so this rejects zero and negative
        // amounts.
        if (loan <= Double.MIN_VALUE) {
            edtAmount.error = "Enter the value more than zero"
            edtAmount.requestFocus()
        } else if (interest <= Double.MIN_VALUE || interest >= 100.0) {
            edtInterest.error = "Enter the value between 0.1 to 99.99"
            edtInterest.requestFocus()
        } else {
            val tenureUnit: String
            if (isYearsSelected) {
                // Years are converted to months, so 20 becomes "240"; in months mode the text is
                // used as typed.
                tenureInMonths = (edtTenure.text.toString().toInt() * 12).toString() + ""
                tenureUnit = "Years"
            } else {
                Log.d("1111111111.....", "MONTHS")
                tenureInMonths = edtTenure.text.toString()
                tenureUnit = "Months"
            }
            val tenure = tenureInMonths.toDouble()
            // The limit applies to the month count, so 83 years (996 months) passes and 84 years
            // (1008 months) is rejected.
            if (tenure <= Double.MIN_VALUE || tenure > 999.0) {
                edtTenure.error = "Enter the year less than 50 and month less than 600"
                edtTenure.requestFocus()
            } else {
                // getTotalWithFees is read from the same calculator only after this call has run
                // on the current inputs.
                emiValue = emiCalculator.formatEmiFromStrings(edtAmount.text.toString(), tenureInMonths, edtInterest.text.toString())
                val emi = emiValue.toDouble()
                val totalPayableFormat = "" + emiCalculator.getTotalWithFees()
                val totalInterestValue = totalPayableFormat.toDouble()
                // Interest is the rounded total minus the comma-stripped amount; for example, a
                // total of 127482.6 rounds to 127483, and minus 100000 that gives "27483".
                totalInterest = (Math.round(totalInterestValue) - edtAmount.text
                    .toString().replace(",".toRegex(), "").toLong()).toString() + ""
                val principal = edtAmount.text.toString()
                val interestFormatted =
                    CurrencyFormatter.dollerFormat(totalInterest, currencySymbol)
                    val roundedTotalPayable = "" + Math.round(totalPayableFormat.toDouble())
                val totalPayableFormatted = CurrencyFormatter.dollerFormat(roundedTotalPayable, currencySymbol)
                val emiFormatted =CurrencyFormatter.dollerFormat( "" + Math.round(emi), currencySymbol)

                val principalFormatted =
                    CurrencyFormatter.dollerFormat(principal, currencySymbol)

                Log.d("tenue in..", "str = $tenureUnit")
                // The same seven values go to both the check and the insert, so the row that is
                // checked is the row that gets stored.
                if (emiHistoryDb.isNewRecord(
                        currencySymbol + " " + edtAmount.text.toString(),
                        edtInterest.text.toString(), edtTenure.text.toString(), tenureUnit,
                        currencySymbol + " " + emiFormatted, emiType, currencySymbol
                    )
                ) {
                    Log.d("tenue......", "str = $tenureUnit")
                    emiHistoryDb.insertHistory(
                        currencySymbol + " " + edtAmount.text.toString(),
                        edtInterest.text.toString(),
                        edtTenure.text.toString(),
                        tenureUnit,
                        currencySymbol + " " + emiFormatted,
                        emiType,
                        currencySymbol
                    )
                }
                resultEmi.text = currencySymbol + " " + emiFormatted
                resultPrincipal.text = currencySymbol + " " + principalFormatted
                viewInterestAmount.text = currencySymbol + " " + interestFormatted
                viewTotalPayable.text = currencySymbol + " " + totalPayableFormatted
                // Both shares use getTotalWithFees as the base: the principal share uses the loan
                // amount and the interest share uses totalInterest.
                principalPercentage.text = "(" + CurrencyFormatter.calculatePercentage(emiCalculator.getTotalWithFees().toDouble(), loan) + ')'
                interestPercentage.text = "(" +
                        CurrencyFormatter.calculatePercentage(emiCalculator.getTotalWithFees().toDouble(), totalInterest.toDouble()) + ')'
                titleView.text = "EMI"
                // The double-bang throws if the fragment is no longer attached to an activity.
                val edit = activity!!.getSharedPreferences(
                    "ShareMessage",
                    Context.MODE_PRIVATE
                ).edit()
                edit.putString("loanamount", resultPrincipal.text.toString())
                edit.putString("intrestrate", edtInterest.text.toString() + " %")
                val str: String
                // Builds the tenure text saved for sharing: 5 years gives "5 Years (60 Months)",
                // and 18 months gives "1.5 Years (18 Months)".
                if (isYearsSelected) {
                    val tenureTemp = edtTenure.text.toString().toInt()
                    str = tenureTemp.toString() + " Years (" + tenureTemp * 12 + " Months)"
                } else {
                    str = (edtTenure.text.toString().toFloat() / 12.0f).toString() + " Years (" +
                            edtTenure.text.toString() + " Months)"
                }
                edit.putString("tenure", str)
                edit.putString("eminAmount", resultEmi.text.toString())
                edit.putString(
                    "totalintrestpayable",
                    viewInterestAmount.text.toString()
                )
                edit.putString("totalpayable", viewTotalPayable.text.toString())
                edit.apply()
                layResult.visibility = View.VISIBLE
                // Posting queues the runnable on the scroll view, so it runs after the current
                // pass, once layResult has been made visible.
                scrollView.post(HomeDelayedRunnable(this, 10))
            }
        }
    }

    /**
     * Only marks empty or dot-only fields and does not block anything. Because each check calls
     * requestFocus, focus ends on the last failing field checked; with all three empty, all show
     * errors and the amount field holds focus.
     */
    fun validateInputs() {
        if (edtTenure.text.toString() == "") {
            edtTenure.requestFocus()
            edtTenure.error = "Enter Tenure"
        }
        if (edtInterest.text.toString() == "") {
            edtInterest.requestFocus()
            edtInterest.error = " Enter Interest Rate"
        } else if (edtInterest.text.toString() == ".") {
            edtInterest.requestFocus()
            edtInterest.error = "Can't Enter Dot Only"
        }
        if (edtAmount.text.toString() == "") {
            edtAmount.requestFocus()
            edtAmount.error = "Enter Amount"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the handle opened in onCreateView; onCreateView also closes an earlier handle
        // before it opens a new one.
        emiHistoryDb.close()
    }

    override fun onResume() {
        super.onResume()
        // Clears errors left over from a previous visit before any restore or recalculation.
        edtAmount.error = null
        edtInterest.error = null
        edtTenure.error = null
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // The currency changes only when the key exists and its value matches "rupee" or "doller"
        // ignoring case; any other value keeps the current symbol. The rupee setting allows 15
        // characters in the amount field and dollar allows 14.
        if (pref.contains("Currency")) {
            val currency = AppHelper.getPrefs().getString(
                "Currency",
                ""
            )
            if (currency.equals("rupee", ignoreCase = true) && !currency.isNullOrEmpty()) {
                currencySymbol = "₹"
                edtAmount.filters = arrayOf(InputFilter.LengthFilter(15))

            } else if (currency.equals("doller", ignoreCase = true) &&
                !currency.isNullOrEmpty()
            ) {
                currencySymbol = "$"
                edtAmount.filters = arrayOf(InputFilter.LengthFilter(14))
            }
        }
        Log.d(
            "0000000",
            AppHelper.historyActivityName + "     2222222"
        )

            // Restore a saved calculation when opened from the history list
            if (AppHelper.historyActivityName.equals("EmiHistoryButtonClick", ignoreCase = true)) {
                val value = EMI_MainActivity.currentTab
                Log.d(
                    "11111111111", AppHelper.historyActivityName +
                        "     2222222"
                )
                // A zero currentTab skips the restore and falls through to clearing all three
                // fields.
                if (value != 0) {
                    Log.d(
                        "222222222", AppHelper.historyActivityName +
                            "     2222222"
                    )
                    val historyItem = emiHistoryDb.getHistoryItem(
                        value, emiType
                    )
                    // Takes the first returned item as an Article; an empty result throws here.
                    val data = historyItem[0] as Article
                    val currencySymbols = data.currencyType
                    // The record's symbol is also written back to preferences, so a later onResume
                    // keeps the same currency.
                    if (currencySymbols.equals("₹", ignoreCase = true))
                    {
                        currencySymbol = "₹"
                        edtAmount.filters = arrayOf(InputFilter.LengthFilter(15))
                        val prefs = AppHelper.getPrefsEditor().putString(
                            "Currency",
                            "rupee"
                        )
                        prefs.apply()

                    } else if (currencySymbols.equals("$", ignoreCase = true)) {
                        currencySymbol = "$"
                        edtAmount.filters = arrayOf(InputFilter.LengthFilter(14))
                        val prefs = AppHelper.getPrefsEditor().putString(
                            "Currency",
                            "doller"
                        )
                        prefs.apply()

                    }

                    // Both currency symbols are removed and the text trimmed, so only the number
                    // reaches dollerFormat.
                    var text = data.amount
                        text =
                            text.replace("$", "").replace("\u20B9", "").trim()
                    if (text.contains("$") && text.contains(" ")) {
                        text = text.substring(2)
                    }
                    edtAmount.setText(
                        CurrencyFormatter.dollerFormat(text, currencySymbol)
                    )
                    edtInterest.setText(data.interest)
                    edtTenure.setText(data.tenure)
                    // The stored unit is compared with "YEARS" ignoring case, which matches the
                    // "Years" that calculate stores.
                    if (data.typeOfTenure.equals("YEARS", ignoreCase = true)) {
                        isYearsSelected = true

                        btnYears.setTextColor(resources.getColor(R.color.button_text_color))
                        btnMonths.setTextColor(resources.getColor(R.color.colorapp_emi))
                    } else {
                        isYearsSelected = false
                        btnYears.setTextColor(resources.getColor(R.color.colorapp_emi))
                        btnMonths.setTextColor(resources.getColor(R.color.button_text_color))
                        edtTenure.filters = arrayOf(InputFilter.LengthFilter(3))
                        edtTenure.setText(data.tenure)
                    }
                    // The restored values go through the same validation and history check as a
                    // manual calculation, so an identical record is inserted again only if
                    // isNewRecord allows it.
                    calculate()
                    // Returning here skips the field clearing below, which runs only when
                    // currentTab is zero.
                    EMI_MainActivity.currentPosition = ""
                    return
                }
                edtAmount.setText("")
                edtInterest.setText("")
                edtTenure.setText("")
            }

    }

}
