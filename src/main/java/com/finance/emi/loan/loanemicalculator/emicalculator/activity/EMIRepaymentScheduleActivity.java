/*
 * Shows one loan's repayment schedule as a month-by-month table or a grouped yearly table, and can
 * write the table that is showing to a PDF. onCreate takes the loan amount, rate, EMI, tenure and
 * EMI date from one of two places: a saved LoanHistoryDatabase row when a LoanID extra is given,
 * or the intent extras otherwise. It strips separators and currency signs from them and parses
 * them. buildSchedule then moves pickerCalendar forward one month per instalment, producing
 * Statement rows and filling monthlyGroups, which buildYearlySummary must read afterwards to make
 * one StatementLine per group. The two static lists feed the adapters and generatePdf, which picks
 * a list by which radio button is checked.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import app.util.AppHelper;

import app.adapter.ItemAdapter;
import app.ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import app.database.LoanHistoryDatabase;
import util.CurrencyFormatter;
import loan.CalendarHolder;
import app.emi.holder.PdfPageEventHandler;
import app.emi.listeners.RepaymentScheduleClickListener;
import app.emi.listeners.ScheduleTextWatcher;
import app.emi.listeners.ScheduleToggleListener;
import model.Statement;
import model.StatementLine;
import tasks.HomeDelayedRunnable;
import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class EMIRepaymentScheduleActivity extends AppCompatActivity {
    /**
     * Prefix put before formatted amounts in the PDF and passed to CurrencyFormatter by both
     * builders; it starts as the rupee sign.
     */
    public static String currencySymbol = "₹";
    /**
     * Statement rows, one per instalment, built in onCreate; being static, they hold the last
     * schedule built by any instance.
     */
    public static ArrayList monthlyRows;
    /**
     * StatementLine rows, one per key of monthlyGroups, in sorted key order.
     */
    public static ArrayList yearlyRows;
    /**
     * Month index (0-11) that opens each two-year group in monthKey; onCreate sets it to the month
     * that is current when the screen opens.
     */
    public int startMonth;
    public Button contextMenuButton;
    public Calendar currentCalendar;
    public Cursor loanCursor;
    /**
     * Month of the instalment being built; buildSchedule reads it for each row's date and moves it
     * on one month per row, so it ends one month past the last instalment.
     */
    public Calendar pickerCalendar = Calendar.getInstance();
    public String currencyType;
    public String emiDateText;
    public String emiText;
    public String interestText;
    public String loanAmountText;
    public String loanId;
    public EditText amountInput;
    public InputMethodManager inputMethodManager;
    public AdManager adManager;
    public Button saveButton;
    public double emiAmount;
    public double principalAmount;
    public double interestRate;
    public SimpleDateFormat dateFormat;
    public ListView scheduleList;
    public CalendarHolder pdfHelper;
    public ItemAdapter monthlyAdapter;
    public ItemAdapter yearlyAdapter;
    /**
     * Maps each monthKey value to the list of Statement rows whose months fall in that group;
     * every buildSchedule call replaces it.
     */
    public HashMap monthlyGroups;
    public String pendingText;
    public String tenureText;
    public TextView totalLabel;
    public EMIRepaymentScheduleActivity thisActivity;
    public TextView columnHeaderLeft;
    public TextView columnHeaderMiddle;
    public TextView columnHeaderRight;
    public SharedPreferences preferences;
    public RadioButton monthRadio;
    public RadioButton yearRadio;
    public ProgressDialog progressDialog;
    public TextView monthLabel;
    public String totalInterestText;
    public TextView periodLabel;
    /**
     * Base name, without the .pdf suffix, of the file that the context menu opens or shares.
     */
    public String pdfFileName;
    /**
     * Three-letter name for a 0-based month index as Date.getMonth returns it; an index outside
     * 0-11 throws ArrayIndexOutOfBoundsException.
     */
    public static String monthName(int i) {
        return new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"}[i];
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repayment_schedule);
        super.onCreate(savedInstanceState);
        this.currentCalendar = Calendar.getInstance();
        this.pickerCalendar = Calendar.getInstance();
        this.pdfFileName = "";
        this.adManager = new AdManager();
        this.columnHeaderLeft = findViewById(R.id.text_header_left);
        this.columnHeaderMiddle = findViewById(R.id.text_header_middle);
        this.columnHeaderRight = findViewById(R.id.text_header_right);
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        this.pdfHelper = new CalendarHolder();
        this.periodLabel = findViewById(R.id.day);
        this.contextMenuButton = findViewById(R.id.pdf);
        this.saveButton = findViewById(R.id.btn_save);
        this.yearRadio = findViewById(R.id.year);
        this.monthRadio = findViewById(R.id.month);
        this.totalLabel = findViewById(R.id.total);
        this.monthLabel = findViewById(R.id.month_);
        this.pickerCalendar.add(Calendar.YEAR, 1900);
        int calendarMonth = this.currentCalendar.get(Calendar.MONTH);
        int calendarYear = this.currentCalendar.get(Calendar.YEAR);
        // Moves the picker to the first day of the current month; set replaces year, month and
        // day, so startMonth below is the month the screen was opened in.
        this.pickerCalendar.set(calendarYear, calendarMonth, 1);
        this.startMonth = this.pickerCalendar.get(Calendar.MONTH);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.monthlyGroups = new HashMap();
        if (this.preferences.contains("Currency") && this.preferences.getString("Currency", "").equalsIgnoreCase("rupee")) {
            currencySymbol = "₹";
        }
        findViewById(R.id.img_back).setOnClickListener(new RepaymentScheduleClickListener(this, 0));
        this.thisActivity = this;
        this.scheduleList = findViewById(R.id.listview);
        this.periodLabel.setText("Month");
        // With a LoanID extra the loan is read from saved history; without one, every value comes
        // from intent extras.
        this.loanId = getIntent().getStringExtra("LoanID");
        if (this.loanId != null) {
            LoanHistoryDatabase database = new LoanHistoryDatabase(this, 1);
            this.loanCursor = database.getDataById(this.loanId);
            this.loanCursor.moveToFirst();
            // Each column is read only when getColumnIndex finds it (index 0 or more); a missing
            // column leaves its field unset.
            if (this.loanCursor.getCount() > 0) {
                int colIndex = this.loanCursor.getColumnIndex("Emi");
                if (colIndex >= 0) {
                    this.emiText = this.loanCursor.getString(colIndex);
                }
                int colIndex2 = this.loanCursor.getColumnIndex("Emidate");
                if (colIndex2 >= 0) {
                    this.emiDateText = this.loanCursor.getString(colIndex2);
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;
                try {
                    date = dateFormat.parse(this.emiDateText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The saved EMI date, in dd/MM/yyyy, becomes the schedule's first month.
                this.pickerCalendar.setTime(date);
                // Date.getYear counts from 1900, so the label reads like "Mar-2024".
                this.monthLabel.setText(monthName(this.pickerCalendar.getTime().getMonth()) + "-" + (this.pickerCalendar.getTime().getYear() + 1900));
                int colIndex4 = this.loanCursor.getColumnIndex("Amount");
                if (colIndex4 >= 0) {
                    this.loanAmountText = this.loanCursor.getString(colIndex4);
                }
                int colIndex5 = this.loanCursor.getColumnIndex("Interest");
                if (colIndex5 >= 0) {
                    this.interestText = this.loanCursor.getString(colIndex5);
                }
                int colIndex6 = this.loanCursor.getColumnIndex("Tenure");
                if (colIndex6 >= 0) {
                    this.tenureText = this.loanCursor.getString(colIndex6);
                }
                int colIndex7 = this.loanCursor.getColumnIndex("Totalinterest");
                if (colIndex7 >= 0) {
                    this.totalInterestText = this.loanCursor.getString(colIndex7);
                }
                int colIndex8 = this.loanCursor.getColumnIndex("CurrencyType");
                if (colIndex8 >= 0) {
                    this.currencyType = this.loanCursor.getString(colIndex8);
                }
                // Commas, the rupee sign and the dollar sign are removed so the values parse as
                // numbers, e.g. "₹1,50,000" becomes "150000".
                this.emiText = this.emiText.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
                this.loanAmountText = this.loanAmountText.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
            }
        } else {
            this.currencyType = getIntent().getStringExtra("Currency");
            this.loanAmountText = getIntent().getStringExtra("amount");
            Log.d("Amount1", this.loanAmountText);
            // A new calculation records today as its EMI date; the schedule itself starts from
            // pickerCalendar, which is the first day of the current month.
            this.emiDateText = this.dateFormat.format(Calendar.getInstance().getTime());
            this.tenureText = getIntent().getStringExtra("tenure");
            this.interestText = getIntent().getStringExtra("interest");
            this.totalInterestText = getIntent().getStringExtra("interestAmount");
            this.emiText = getIntent().getStringExtra("emi");
        }
        // DecimalFormat "#0" rounds the amount to a whole number with its default half-even rule,
        // e.g. "150000.6" gives "150001".
        String formattedAmount = new DecimalFormat("#0").format(Double.parseDouble(this.loanAmountText.replaceAll(",", "")));
        String appName = MyApplication.prefsName;
        this.loanAmountText = AppHelper.stripNonNumeric(formattedAmount);
        Log.d("Amount2", this.loanAmountText);
        this.emiText = AppHelper.stripNonNumeric(this.emiText);
        this.principalAmount = Double.parseDouble(this.loanAmountText);
        Log.d("Amount3", String.valueOf(this.principalAmount));
        this.emiAmount = Double.parseDouble(this.emiText);
        Double.parseDouble(this.tenureText);
        this.interestRate = Double.parseDouble(this.interestText);
        runOnUiThread(new HomeDelayedRunnable(this, 15));
        // buildSchedule must run first, because it fills monthlyGroups, which buildYearlySummary
        // reads; it also leaves pickerCalendar past the last instalment.
        monthlyRows = buildSchedule(this.principalAmount, this.interestRate, this.emiDateText, this.emiAmount, currencySymbol);
        yearlyRows = buildYearlySummary(this.principalAmount, currencySymbol);
        this.pdfHelper = new CalendarHolder();
        this.monthLabel.setOnClickListener(new RepaymentScheduleClickListener(this, 1));
        this.monthLabel.addTextChangedListener(new ScheduleTextWatcher(this, 1));
        this.monthlyAdapter = new ItemAdapter(this.thisActivity, monthlyRows, 1);
        this.yearlyAdapter = new ItemAdapter(this.thisActivity, yearlyRows, 2);
        // The list shows the monthly rows first.
        this.scheduleList.setAdapter(this.monthlyAdapter);
        this.monthRadio.setOnCheckedChangeListener(new ScheduleToggleListener(this, 0));
        this.yearRadio.setOnCheckedChangeListener(new ScheduleToggleListener(this, 1));
        // The PDF button carries the Open/Share context menu that onCreateContextMenu builds.
        registerForContextMenu(this.contextMenuButton);
        this.contextMenuButton.setOnClickListener(new RepaymentScheduleClickListener(this, 2));
        this.saveButton.setOnClickListener(new RepaymentScheduleClickListener(this, 3));
    }
    /**
     * Writes the table for the view selected by the radio buttons into pdfName.pdf at the path
     * MyApplication.createFile returns, replacing any existing file. Every exception is only
     * logged, so the caller gets no sign of failure.
     */
    public final void generatePdf(String pdfName) {
        Log.d("MOnthSize", String.valueOf(monthlyRows.size()));
        // A4 page with 36-point side margins, 100 points at the top and 80 at the bottom.
        Document document = new Document(PageSize.A4, 36.0F, 36.0F, 100.0F, 80.0F);
        try {
            // Open file
            String appName = MyApplication.createFile(pdfName + ".pdf");
            FileOutputStream fos = null;
            fos = new FileOutputStream(appName, false);
            // The page event handler is set before document.open so that it receives events from
            // the first page on.
            PdfWriter.getInstance(document, fos).setPageEvent(new PdfPageEventHandler(EMIRepaymentScheduleActivity.this));
            document.open();
            Paragraph content = new Paragraph();
            content.setAlignment(Element.ALIGN_LEFT);
            // Header font
            Font headerFont = new Font(Font.HELVETICA, 18);
            headerFont.setStyle(Font.BOLD);
            Font bodyFont = new Font(Font.HELVETICA, 14);
            bodyFont.setStyle(Font.NORMAL);
            Font sectionFont = new Font(Font.HELVETICA, 25);
            sectionFont.setStyle(Font.BOLD);
            Font footerFont = new Font(Font.HELVETICA, 15);
            footerFont.setStyle(Font.BOLDITALIC);
            // Four equal columns: period, principal, interest and balance.
            PdfPTable table = new PdfPTable(new float[]{1f, 1f, 1f, 1f});
            table.setWidthPercentage(100.0f);
            table.getDefaultCell().setUseAscender(true);

            // Summary row
            String periodLabel = "";
            String emiInfo = "Emi "
                    + currencySymbol + CurrencyFormatter.format(String.valueOf(emiText), currencySymbol)
                    + " for loan amount "
                    + currencySymbol + CurrencyFormatter.format(String.valueOf(loanAmountText), currencySymbol)
                    + " @ " + interestText + "% "
                    + " for " + tenureText + " Months";
            // The summary line spans all four columns with no border.
            PdfPCell summaryCell = new PdfPCell(new Phrase(emiInfo, headerFont));
            summaryCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            summaryCell.setColspan(4);
            summaryCell.setBorder(0);
            summaryCell.setPadding(15f);
            table.addCell(summaryCell);
            if (yearRadio.isChecked()) {
                periodLabel = "Year";
            } else if (monthRadio.isChecked()) {
                periodLabel = "Month";
            }
            // Header cells pass row 2, so createTableCell gives them a white background.
            table.addCell(createTableCell(periodLabel, headerFont, 2));
            table.addCell(createTableCell("Principle", headerFont, 2));
            table.addCell(createTableCell("Interest", headerFont, 2));
            table.addCell(createTableCell("Balance", headerFont, 2));
            // Only the list for the checked view is written; with neither radio checked, the table
            // holds just the summary, header and total rows.
            if (monthRadio.isChecked()) {
                for (int i = 0; i < monthlyRows.size(); i++) {
                    // Monthly rows show their date as a month abbreviation and year, such as
                    // "Mar-2024".
                    String dateStr = new SimpleDateFormat("MMM-yyyy").format(((Statement) monthlyRows.get(i)).date);
                    table.addCell(createTableCell(dateStr, bodyFont, i));
                    table.addCell(createTableCell(((Statement) monthlyRows.get(i)).principal, bodyFont, i));
                    table.addCell(createTableCell(((Statement) monthlyRows.get(i)).interest, bodyFont, i));
                    table.addCell(createTableCell(((Statement) monthlyRows.get(i)).balance, bodyFont, i));
                }
            } else if (yearRadio.isChecked()) {
                for (int i = 0; i < yearlyRows.size(); i++) {
                    table.addCell(createTableCell(((StatementLine) yearlyRows.get(i)).period, bodyFont, i));
                    table.addCell(createTableCell(((StatementLine) yearlyRows.get(i)).principal, bodyFont, i));
                    table.addCell(createTableCell(((StatementLine) yearlyRows.get(i)).interest, bodyFont, i));
                    table.addCell(createTableCell(((StatementLine) yearlyRows.get(i)).balance, bodyFont, i));
                }
            }
            // The totals row repeats the loan amount and the stored total interest instead of
            // summing the table's rows.
            table.addCell(createTableCell("Total", headerFont, 2));
            table.addCell(createTableCell(currencySymbol + CurrencyFormatter.format(String.valueOf(loanAmountText), currencySymbol), headerFont, 2));
            table.addCell(createTableCell(currencySymbol + CurrencyFormatter.format(String.valueOf(totalInterestText), currencySymbol), headerFont, 2));
            table.addCell(createTableCell("", headerFont, 2));
            content.add(table);
            try {
                document.add(content);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            // The document is closed before the stream so that iText finishes writing into it.
            document.close();
            fos.flush();
            fos.close();
        } catch (Exception sub) {
            sub.printStackTrace();
        }
    }
    /**
     * Returns the group that the picker's month belongs to. For a "$" loan it is the calendar
     * year; otherwise it is a two-year span that begins in startMonth. With startMonth 3 (April),
     * February 2024 (month 1) falls before it and gives "2023-2024", cut to "2023-24"; May 2024
     * gives "2024-25".
     */
    public final String monthKey() {
        int year = this.pickerCalendar.getTime().getYear() + 1900;
        int month = this.pickerCalendar.getTime().getMonth();
        if (currencyType.equalsIgnoreCase("$")) {
            return String.valueOf(year);
        }
        Log.d("calendar picker........", dateFormat.format(pickerCalendar.getTime()));
        Log.d("calendar picker........", "month = " + month + "   n = " + year);
        String key;
        if (month < startMonth) {
            key = (year - 1) + "-" + (year);
        } else {
            key = year + "-" + (year + 1);
        }
        // Shorten the second year to two digits, e.g. "2023-24"
        return key.substring(0, 5) + key.substring(7);
    }
    /**
     * Builds one Statement per instalment until the balance rounds to zero, and groups the same
     * rows into monthlyGroups by monthKey; the returned list and the groups share the same row
     * objects.
     */
    public final ArrayList buildSchedule(double loanAmount, double annualInterestRate, String emiDateStr, double emi, String symbol) {
        monthlyGroups = new HashMap<>();
        try {
            dateFormat.parse(emiDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converts an annual percentage to a monthly fraction: 12% gives 0.01.
        double monthlyInterestRate = annualInterestRate / 1200.0;
        ArrayList emiRows = new ArrayList<Statement>();
        ArrayList monthRows = new ArrayList<Statement>();
        double totalInterest = 0d;
        double totalPrinciple = 0d;
        double totalEmi = 0d;
        String monthkey = null;
        while (loanAmount > 0.0) {
            Statement row = new Statement();
            // Interest for the month on the current balance; multiplying and dividing by 100
            // leaves the value unchanged. For example, 100000 at 0.01 gives 1000.
            double interest = (monthlyInterestRate * loanAmount * 100) / 100.0;
            // When the balance is below the EMI, the last payment is cut to that month's interest
            // plus the remaining balance.
            if (loanAmount < emi) {
                emi = interest + loanAmount;
            }
            // Interest is rounded to whole units, and the principal part is what the EMI leaves
            // after it: an EMI of 8885 with interest of 1000 pays 7885, leaving 92115.
            double interestRound = Math.round(interest);
            double principalAmount = emi - interestRound;
            loanAmount -= principalAmount;
            // Each row takes the picker's current month; the picker moves on one month at the end
            // of the loop.
            row.date = pickerCalendar.getTime();
            // The first row opens the first group.
            if (monthkey == null) {
                monthkey = monthKey();
            }
            String monthkey2 = monthKey();
            row.balance = CurrencyFormatter.format(String.valueOf(Math.round(loanAmount)), symbol);
            row.interest = CurrencyFormatter.format(String.valueOf(Math.round(interestRound)), symbol);
            row.principal = CurrencyFormatter.format(String.valueOf(Math.round(principalAmount)), symbol);
            row.emi = CurrencyFormatter.format(String.valueOf(Math.round(emi)), symbol);
            totalEmi = totalEmi + principalAmount + interestRound;
            row.totalPaid = CurrencyFormatter.format(String.valueOf(Math.round(totalEmi)), symbol);
            totalPrinciple = totalPrinciple + principalAmount;
            totalInterest = totalInterest + interestRound;
            row.totalPrincipal = CurrencyFormatter.format(String.valueOf(Math.round(totalPrinciple)), symbol);
            row.totalInterest = CurrencyFormatter.format(String.valueOf(Math.round(totalInterest)), symbol);
            // When the month enters a new group, the finished group is stored and a fresh list is
            // started, so this row becomes the first row of the new group.
            if (!monthkey.equalsIgnoreCase(monthKey())) {
                monthlyGroups.put(monthkey, monthRows);
                monthRows = new ArrayList();
                monthkey = monthKey();
            } else if (Math.round(loanAmount) == 0) {
                monthlyGroups.put(monthKey(), monthRows);
            }
            emiRows.add(row);
            monthRows.add(row);
            // A balance that rounds to zero ends the loop by forcing the amount below zero.
            if (Math.round(loanAmount) == 0) {
                loanAmount = -1.0;
            }
            pickerCalendar.add(Calendar.MONTH, 1);
        }
        // The group of the last rows is stored too, also when its first row opened a new key.
        if (monthkey != null) monthlyGroups.put(monthkey, monthRows);
        return emiRows;
    }
    /**
     * Sums each group's monthly interest and principal into one StatementLine per key, keeping
     * running totals across groups. It reads monthlyGroups, so buildSchedule must fill that first.
     * Keys are sorted as strings, which puts "2023-24" before "2024-25" because both have the same
     * width.
     */
    public final ArrayList buildYearlySummary(double loanAmount, String symbol) {
        ArrayList arrayList = new ArrayList();
        ArrayList rows = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        Object[] array = monthlyGroups.keySet().toArray();
        Arrays.sort(array);
        for (Object obj : array) {
            arrayList.add(obj.toString());
        }
        double totalEmi = 0.0;
        double totalPrinciple = 0.0;
        double totalInterest = 0.0;
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList monthly = (ArrayList) monthlyGroups.get(arrayList.get(i));
            Log.d("listMonthHashMap.........", String.valueOf(monthly.size()));
            double yearInterest = 0.0;
            double yearPrinciple = 0.0;
            for (int j = 0; j < monthly.size(); j++) {
                // Amounts are read back from the formatted strings, so commas and the rupee and
                // dollar signs are removed before parsing.
                yearInterest = yearInterest + Double.parseDouble(((Statement) monthly.get(j)).interest.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", ""));
                yearPrinciple = yearPrinciple + Double.parseDouble(((Statement) monthly.get(j)).principal.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", ""));
                Statement statement = (Statement) monthly.get(j);
            }
            // The balance after a group is the starting loan amount minus the principal of every
            // group so far.
            loanAmount -= yearPrinciple;
            StatementLine row = new StatementLine();
            row.balance = CurrencyFormatter.format(String.valueOf(Math.round(loanAmount)), symbol);
            row.interest = CurrencyFormatter.format(String.valueOf(Math.round(yearInterest)), symbol);
            row.principal = CurrencyFormatter.format(String.valueOf(Math.round(yearPrinciple)), symbol);
            row.payment = CurrencyFormatter.format(String.valueOf(Math.round(yearInterest + yearPrinciple)), symbol);
            totalEmi = totalEmi + yearPrinciple + yearInterest;
            row.totalPaid = CurrencyFormatter.format(String.valueOf(Math.round(totalEmi)), symbol);
            totalPrinciple = totalPrinciple + yearPrinciple;
            totalInterest = totalInterest + yearInterest;
            row.totalPrincipal = CurrencyFormatter.format(String.valueOf(Math.round(totalPrinciple)), symbol);
            row.totalInterest = CurrencyFormatter.format(String.valueOf(Math.round(totalInterest)), symbol);
            row.period = (String) arrayList.get(i);
            rows.add(row);
        }
        return rows;
    }
    /**
     * Makes a centred cell with a full box border (iText value 15 covers all four sides) and
     * 5-point padding. Even row numbers get white and odd ones a light grey, which stripes the
     * table.
     */
    public final PdfPCell createTableCell(String text, Font font, int row) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(15);
        cell.setPadding(5f);
        if (row % 2 == 0) {
            cell.setBackgroundColor(Color.WHITE);
        } else {
            cell.setBackgroundColor(new Color(249, 249, 249));
        }
        return cell;
    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppHelper.finishWithAd(this, this.adManager);
    }
    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        if (menuItem.getTitle().toString().equalsIgnoreCase("Open PDF")) {
            // Both actions use pdfFileName.pdf in MyApplication.dataDir, exposed through a
            // FileProvider whose authority is the package name plus ".provider".
            File file = new File(MyApplication.dataDir, pdfFileName + ".pdf");
            Log.d("pdf file.......", file.getAbsolutePath());
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            viewIntent.setDataAndType(photoURI, "application/pdf");
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // The chooser opens only when some app resolves the view intent; otherwise nothing
                // happens.
                if (viewIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(viewIntent, "Open File"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File file = new File(MyApplication.dataDir, pdfFileName + ".pdf");
            Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Subject");
            shareIntent.putExtra("android.intent.extra.TEXT", "Text");
            shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("application/pdf");
            this.thisActivity.startActivity(Intent.createChooser(shareIntent, "Send email using:"));
        }
        return super.onContextItemSelected(menuItem);
    }
    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle("Select Action");
        contextMenu.add("Open PDF");
        contextMenu.add("Share PDF");
    }
}
