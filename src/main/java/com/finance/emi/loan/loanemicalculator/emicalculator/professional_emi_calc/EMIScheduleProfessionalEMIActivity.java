/*
 * Builds a loan repayment schedule month by month and year by year, shows it in a list, and
 * exports it to an Excel sheet or a PDF that can then be opened or shared. loadLoanDetails fills
 * the static loan strings, either from a saved history row named by the "LoanID" extra or from
 * other intent extras, then parses them into the instance doubles and resets the running balance
 * and period counter. Each builder consumes that running state, so loadLoanDetails must run before
 * every build; each builder also resets scheduleCalendar to the start month before labelling rows.
 * The exports read the row lists the builders filled, choosing monthly or yearly by the radio
 * buttons.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.professional_emi_calc;



import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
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

import com.finance.emi.loan.loanemicalculator.emicalculator.MyApplication;
import com.finance.emi.loan.loanemicalculator.emicalculator.R;


import androidx.appcompat.app.AppCompatActivity;

import tasks.HomeDelayedRunnable;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.emi.listeners.ScheduleTextWatcher;

import app.adapter.ItemAdapter;


import app.emi.ui.ScheduleClickListener;
import app.emi.ui.ScheduleCheckedListener;

import loan.CalendarHolder;
import app.emi.holder.PdfPageEventHandler;


import model.Statement;
import model.StatementLine;
import app.database.LoanHistoryDatabase;

import util.CurrencyFormatter;

public class EMIScheduleProfessionalEMIActivity extends AppCompatActivity {
    /**
     * Loan inputs kept as text and shared through static fields; loadLoanDetails strips commas,
     * the rupee sign and the dollar sign from the EMI and loan amounts so they parse as doubles.
     */
    public static String emiAmount;
    public static String currency;
    /**
     * Interest for the month being computed, overwritten on every month by both builders.
     */
    public static double monthlyInterest;
    public static String loanAmount;
    public static String gstPercent;
    public static String interestRate;
    public static String tenureText;

    /**
     * Reset to the full principal by loadLoanDetails and reduced month by month by the builders,
     * so after one build it no longer holds the starting balance.
     */
    public double outstandingBalance;
    public double openingBalance;
    public double principalPart;
    public double gstOnInterest;
    public double emi;
    public double tenureYears;
    public InputMethodManager inputMethodManager;
    public EditText inputField;
    public TextView monthYear;
    public ProgressDialog progressDialog;
    /**
     * List the monthly builder clears, refills and returns; after onCreate monthlySchedule refers
     * to this same list.
     */
    public ArrayList monthlyRows;
    /**
     * List the yearly builder clears, refills and returns; after onCreate yearlySchedule refers to
     * this same list.
     */
    public ArrayList yearlyRows;
    public ListView monthlyRecyclerView;
    public TextView headerLabel1;
    public TextView headerLabel2;
    public TextView headerLabel3;
    public TextView headerLabel4;
    public Cursor loanCursor;
    public TextView gstLabel;
    public TextView noGstLabel;
    public TextView gstValueLabel;
    public TextView noGstValueLabel;
    public ArrayList monthlySchedule;
    public ArrayList yearlySchedule;
    /** The export name typed in the PDF / Excel name dialog. */
    public String pendingValue;
    public ItemAdapter monthlyAdapter;
    public ItemAdapter yearlyAdapter;
    /**
     * First month of the schedule as a Calendar.MONTH value (0 to 11); set by setStartMonthYear.
     */
    public int startMonth;
    public int startYear;
    public CalendarHolder helper;
    public TextView periodLabel;
    public Button pdfButton;
    public Button exportButton;
    public RadioButton yearlyRadio;
    public RadioButton monthlyRadio;
    /**
     * One-based month counter used only by the yearly builder; it carries over between year rows
     * so each year resumes where the last stopped, and loadLoanDetails resets it to 1.
     */
    public int currentPeriod;
    public String loanId;
    public String extraValue;
    public double principalAmount;
    public double monthlyRate;
    public double tenureMonths;
    /**
     * Accumulate principal and interest for the year row being built, and are set back to 0.0
     * after each row is added.
     */
    public double yearPrincipal;
    public double yearInterest;
    /**
     * Holds the moment the activity was created; onCreate takes its month and year as the schedule
     * start.
     */
    public final Calendar startCalendar;
    public String rupeeSymbol;
    public Calendar scheduleCalendar;
    /**
     * The open and share menu actions look for this name plus ".pdf" in MyApplication.dataDir.
     */
    public String pdfFileName = "";
    /**
     * True charges interest on each month's opening balance; false charges it on the original
     * principal every month. Only the intent path reads it; a history record leaves the current
     * value, true by default.
     */
    public boolean isReducIntrest = true;

    public EMIScheduleProfessionalEMIActivity() {
        // These accumulators begin at the smallest positive double instead of zero, so the first
        // yearly row carries a tiny surplus that rounding to whole units removes.
        this.yearPrincipal = Double.MIN_VALUE;
        this.yearInterest = Double.MIN_VALUE;
        Calendar calendarInstance = Calendar.getInstance();
        this.startCalendar = calendarInstance;
        this.rupeeSymbol = "\u20B9";
        this.scheduleCalendar = Calendar.getInstance();
    }

    /**
     * Index 0 gives "Jan" and 11 gives "Dec", matching Calendar.MONTH and Date.getMonth; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static String monthName(int monthAbbr) {
        return new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"}[monthAbbr];
    }

    /**
     * Wires up the views, sets the schedule start to the current month, then builds the monthly
     * and yearly schedules one after the other, reloading loan details before each, and shows the
     * monthly list first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emi_advance_schedule);
        super.onCreate(savedInstanceState);
        EMICalculateAdvanceEmiActivity.historyAction = "";
        this.helper = new CalendarHolder();
        this.periodLabel = findViewById(R.id.period_label);
        this.pdfButton = findViewById(R.id.pdf);
        exportButton = findViewById(R.id.excel);
        this.yearlyRadio = findViewById(R.id.yearly_radio);
        this.monthlyRadio = findViewById(R.id.monthly_radio);
        // These labels must be found before loadLoanDetails runs, because its intent path switches
        // their visibility according to the GST value.
        this.gstLabel = findViewById(R.id.gst_label);
        this.noGstLabel = findViewById(R.id.nogst_label);
        this.gstValueLabel = findViewById(R.id.gst_value);
        this.noGstValueLabel = findViewById(R.id.nogst_value);
        this.monthlyRows = new ArrayList<>();
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new ScheduleClickListener(this, 0));
        this.yearlyRows = new ArrayList<>();
        this.monthlyRecyclerView = findViewById(R.id.month_year);
        this.monthYear = findViewById(R.id.month_txt);
        // The schedule starts in the current month, on day 1, taken from the calendar captured at
        // construction.
        setStartMonthYear(this.startCalendar.get(Calendar.MONTH), this.startCalendar.get(Calendar.YEAR));
        this.headerLabel1 = findViewById(R.id.amount);
        this.headerLabel2 = findViewById(R.id.interest);
        this.headerLabel3 = findViewById(R.id.payment);
        this.headerLabel4 = findViewById(R.id.balance);
        this.rupeeSymbol = "\u20B9";
        this.helper = new CalendarHolder();
        this.periodLabel.setText("Month");
        loadLoanDetails();
        // Date.getYear counts years from 1900, so 1900 is added back to show the full year.
        this.monthYear.setText(monthName(this.scheduleCalendar.getTime().getMonth()) + "-" + (this.scheduleCalendar.getTime().getYear() + 1900));
        this.monthlySchedule = buildMonthlySchedule();
        this.monthlyAdapter = new ItemAdapter(this, this.monthlySchedule, 3);
        // The monthly build used up the balance, so the details are loaded again first.
        loadLoanDetails();
        this.yearlySchedule = buildYearlySchedule();
        this.yearlyAdapter = new ItemAdapter(this, this.yearlySchedule, 4);
        this.monthlyRecyclerView.setAdapter(this.monthlyAdapter);
        this.monthYear.setOnClickListener(new ScheduleClickListener(this, 1));
        this.monthYear.addTextChangedListener(new ScheduleTextWatcher(this, 2));

        monthlyRadio.setOnCheckedChangeListener(new ScheduleCheckedListener(this, 0));
        yearlyRadio.setOnCheckedChangeListener(new ScheduleCheckedListener(this, 1));

        // Registering the PDF button means a long press opens the menu built in
        // onCreateContextMenu.
        registerForContextMenu(pdfButton);
        // Leaves the balance and period counter back at their starting values after the yearly
        // build ran them down.
        loadLoanDetails();

        pdfButton.setOnClickListener(new ScheduleClickListener(this, 2));
        exportButton.setOnClickListener(new ScheduleClickListener(this, 3));
    }

    /**
     * Writes the selected schedule to fileName.xls with a bold header row at row 0 and one data
     * row per schedule entry below it. Monthly rows are written when the monthly radio is checked,
     * otherwise yearly rows.
     */
    public final void exportExcel(View view, String fileName) {
        File file = new File(MyApplication.createFile(fileName + ".xls"));
        WorkbookSettings excelOutputBuffer = new WorkbookSettings();
        new Locale("en", "EN");
        int i = 0;
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(file, excelOutputBuffer);
            WritableSheet sheet = workbook.createSheet("Schedule", 0);
            WritableCellFormat excelFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD));
            sheet.addCell(new Label(0, 0, "Month", excelFormat));
            sheet.addCell(new Label(1, 0, "Principal In EMI", excelFormat));
            sheet.addCell(new Label(2, 0, "Interest In EMI", excelFormat));
            sheet.addCell(new Label(3, 0, "GST On Interest", excelFormat));
            sheet.addCell(new Label(4, 0, "EMI", excelFormat));
            sheet.addCell(new Label(5, 0, "Outstanding", excelFormat));
            // Monthly rows are Statement objects and yearly rows are StatementLine objects, so
            // each branch casts to its own type.
            if (monthlyRadio.isChecked()) {
                monthlySchedule = monthlyRows;
                while (i < monthlySchedule.size()) {
                    // Data starts one row below the header, so entry 0 lands on sheet row 1 and
                    // entry 5 on row 6.
                    int rowIndex = i + 1;
                    sheet.addCell(new Label(0, rowIndex, ((Statement) monthlySchedule.get(i)).dateLabel));
                    sheet.addCell(new Label(1, rowIndex, ((Statement) monthlySchedule.get(i)).principal));
                    sheet.addCell(new Label(2, rowIndex, ((Statement) monthlySchedule.get(i)).interest));
                    sheet.addCell(new Label(3, rowIndex, ((Statement) monthlySchedule.get(i)).gst));
                    sheet.addCell(new Label(4, rowIndex, ((Statement) monthlySchedule.get(i)).emi));
                    sheet.addCell(new Label(5, rowIndex, ((Statement) monthlySchedule.get(i)).balance));
                    i = rowIndex;
                }
            } else {
                yearlySchedule = yearlyRows;
                while (i < yearlySchedule.size()) {
                    int rowIndex = i + 1;
                    sheet.addCell(new Label(0, rowIndex, ((StatementLine) yearlySchedule.get(i)).period));
                    sheet.addCell(new Label(1, rowIndex, ((StatementLine) yearlySchedule.get(i)).principal));
                    sheet.addCell(new Label(2, rowIndex, ((StatementLine) yearlySchedule.get(i)).interest));
                    sheet.addCell(new Label(3, rowIndex, ((StatementLine) yearlySchedule.get(i)).gst));
                    sheet.addCell(new Label(4, rowIndex, ((StatementLine) yearlySchedule.get(i)).payment));
                    sheet.addCell(new Label(5, rowIndex, ((StatementLine) yearlySchedule.get(i)).balance));
                    i = rowIndex;
                }
            }
            // Content reaches the file only on write; close then releases the workbook.
            workbook.write();
            workbook.close();
        } catch (IOException | WriteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        if (item.getTitle().toString().equalsIgnoreCase("Open PDF")) {
            File file = new File(MyApplication.dataDir, pdfFileName + ".pdf");
            Intent intent = new Intent("android.intent.action.VIEW");

            // The authority is the package name plus ".provider", which has to match a
            // FileProvider declared for the app or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

            intent.setDataAndType(uri, "application/pdf");

            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                // The chooser is shown only when some installed app can view a PDF; otherwise
                // nothing happens.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "Open File"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File file = new File(MyApplication.dataDir, pdfFileName + ".pdf");
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Text");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("application/pdf");
            startActivity(Intent.createChooser(shareIntent, "Send email using:"));
        }
        // The menu choice is handled above; the result returned is whatever the superclass gives.
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Lays out a single PDF table: a summary line, a header row, one row per schedule entry, and a
     * totals row. Only period, principal, interest and balance are written, so unlike the Excel
     * sheet GST and EMI columns are left out.
     */
    public final void exportPdf(String filename) {
        PdfWriter writer;
        Document document;
        try {
            // A4 page with 36-point side margins, 100 points at the top and 80 at the bottom.
            document = new Document(PageSize.A4, 36.0f, 36.0f, 100.0f, 80.0f);
            writer = null;
            try {
                // The stream opens with append set to false, so an existing file of the same name
                // is replaced.
                writer = PdfWriter.getInstance(document, new FileOutputStream(MyApplication.createFile(filename + ".pdf"), false));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The page event handler is attached before document.open so it receives page events
            // from the first page on.
            writer.setPageEvent(new PdfPageEventHandler(this));

            document.open();
            document.newPage();

            Paragraph pdfBlock = new Paragraph();
            pdfBlock.setAlignment(Element.ALIGN_LEFT);

            Font headerFont = FontFactory.getFont(FontFactory.HELVETICA, 17.0F);
            headerFont.setStyle(Font.BOLD);
            Font bodyFont = FontFactory.getFont(FontFactory.HELVETICA, 14.0F);
            bodyFont.setStyle(Font.NORMAL);
            Font titleFont = FontFactory.getFont(FontFactory.HELVETICA, 25.0F);
            titleFont.setStyle(Font.BOLD);
            Font footerFont = FontFactory.getFont(FontFactory.HELVETICA, 15.0F);
            footerFont.setStyle(Font.BOLDITALIC);

            // Four equal-width columns spread across the full page width.
            PdfPTable table = new PdfPTable(new float[]{1.0F, 1.0F, 1.0F, 1.0F});
            table.setWidthPercentage(100.0F);
            table.setKeepTogether(true);

            // Summary line built from the static loan strings: EMI, loan amount, annual rate and
            // tenure in months.
            String description = "Emi " + rupeeSymbol
                    + CurrencyFormatter.format(String.valueOf(emiAmount), rupeeSymbol)
                    + " for loan amount " + rupeeSymbol
                    + CurrencyFormatter.format(String.valueOf(loanAmount), rupeeSymbol)
                    + " @ " + interestRate + "%  for " + tenureText + " Months";

            PdfPCell titleCell = new PdfPCell(new Phrase(description, headerFont));
            titleCell.setBorderWidth(0);
            // Spans all four columns so the summary takes a whole row of its own.
            titleCell.setColspan(4);
            titleCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            titleCell.setPadding(15.0F);
            table.addCell(titleCell);

            // Header text follows the selected radio and stays empty if neither is checked.
            String periodLabelValue = "";
            if (yearlyRadio.isChecked()) {
                periodLabelValue = "Year";
            } else if (monthlyRadio.isChecked()) {
                periodLabelValue = "Month";
            }
            // Header and totals cells pass index 2, which is even, so they always get a white
            // background.
            table.addCell(createCell(periodLabelValue, headerFont, 2));
            table.addCell(createCell("Principle", headerFont, 2));
            table.addCell(createCell("Interest", headerFont, 2));
            table.addCell(createCell("Balance", headerFont, 2));

            // The row index goes to createCell so body rows alternate shading: row 0 white, row 1
            // light grey, row 2 white.
            int k = 0;
            // Unlike the Excel export, no data rows are written when neither radio is checked.
            if (monthlyRadio.isChecked()) {

                for (int i = 0; i < monthlySchedule.size(); i++) {
                    k = i;
                    table.addCell(createCell(((Statement) monthlySchedule.get(i)).dateLabel, bodyFont, k));
                    table.addCell(createCell(((Statement) monthlySchedule.get(i)).principal, bodyFont, k));
                    table.addCell(createCell(((Statement) monthlySchedule.get(i)).interest, bodyFont, k));
                    table.addCell(createCell(((Statement) monthlySchedule.get(i)).balance, bodyFont, k));
                }
            } else if (yearlyRadio.isChecked()) {
                // create yealry rows
                for (int j = 0; j < yearlySchedule.size(); j++) {
                    k = j;
                    table.addCell(createCell(((StatementLine) yearlySchedule.get(j)).period, bodyFont, k));
                    table.addCell(createCell(((StatementLine) yearlySchedule.get(j)).principal, bodyFont, k));
                    table.addCell(createCell(((StatementLine) yearlySchedule.get(j)).interest, bodyFont, k));
                    table.addCell(createCell(((StatementLine) yearlySchedule.get(j)).balance, bodyFont, k));
                }
            }


            table.addCell(createCell("Total", headerFont, 2));
            table.addCell(createCell((rupeeSymbol + CurrencyFormatter.format(String.valueOf(loanAmount), rupeeSymbol)), headerFont, 2));
            // Total interest comes from the inputs, not from summing the rows: EMI times tenure
            // minus the loan. For example an EMI of 1000 over 12 months on 11000 gives 1000.
            table.addCell(createCell((rupeeSymbol + CurrencyFormatter.format(String.valueOf((Double.parseDouble(emiAmount) * Double.parseDouble(tenureText)) - Double.parseDouble(loanAmount)), rupeeSymbol)), headerFont, 2));
            // Empty cell fills the fourth column so the totals row is complete.
            table.addCell(createCell("", headerFont, 2));
            pdfBlock.add(table);
            // Catching the add failure here still lets document.close run below.
            try {
                document.add(pdfBlock);
            } catch (DocumentException e) {
                e.printStackTrace();
            }

            document.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes loan values from a saved history row when the intent carries "LoanID", otherwise from
     * separate intent extras. It then parses them into doubles and resets the running schedule
     * state.
     */
    public final void loadLoanDetails() {
        this.loanId = getIntent().getStringExtra("LoanID");

        // On the history path a column that is missing is skipped and its static field keeps its
        // earlier value; GST and the interest mode are not read here.
        if (this.loanId != null) {
            LoanHistoryDatabase databaseHelper = new LoanHistoryDatabase(this, 1);
            this.loanCursor = databaseHelper.getDataById(this.loanId);
            this.loanCursor.moveToFirst();

            int emiIndex = this.loanCursor.getColumnIndex("Emi");
            if (emiIndex >= 0) {
                EMIScheduleProfessionalEMIActivity.emiAmount = this.loanCursor.getString(emiIndex);
            }

            int amountIndex = this.loanCursor.getColumnIndex("Amount");
            if (amountIndex >= 0) {
                EMIScheduleProfessionalEMIActivity.loanAmount = this.loanCursor.getString(amountIndex);
            }

            int interestIndex = this.loanCursor.getColumnIndex("Interest");
            if (interestIndex >= 0) {
                EMIScheduleProfessionalEMIActivity.interestRate = this.loanCursor.getString(interestIndex);
            }

            int tenureIndex = this.loanCursor.getColumnIndex("Tenure");
            if (tenureIndex >= 0) {
                EMIScheduleProfessionalEMIActivity.tenureText = this.loanCursor.getString(tenureIndex);
            }

            int currencyIndex = this.loanCursor.getColumnIndex("CurrencyType");
            if (currencyIndex >= 0) {
                EMIScheduleProfessionalEMIActivity.currency = this.loanCursor.getString(currencyIndex);
            }

            // Strips formatting so parseDouble can read the text, for example "₹1,25,000" becomes
            // "125000". In the regex, "\\$" matches a literal dollar sign rather than the end of
            // the line.
            EMIScheduleProfessionalEMIActivity.emiAmount = EMIScheduleProfessionalEMIActivity.emiAmount.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
            EMIScheduleProfessionalEMIActivity.loanAmount = EMIScheduleProfessionalEMIActivity.loanAmount.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
        } else {
            this.isReducIntrest = getIntent().getBooleanExtra("IsReducIntrest", true);
            EMIScheduleProfessionalEMIActivity.currency = getIntent().getStringExtra("Currency");
            EMIScheduleProfessionalEMIActivity.loanAmount = getIntent().getStringExtra("amount");
            EMIScheduleProfessionalEMIActivity.loanAmount = EMIScheduleProfessionalEMIActivity.loanAmount.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
            EMIScheduleProfessionalEMIActivity.tenureText = getIntent().getStringExtra("tenure");
            EMIScheduleProfessionalEMIActivity.gstPercent = getIntent().getStringExtra("gst");
            // A GST of "0" or blank shows the no-GST labels and hides the GST ones; any other
            // value does the opposite.
            if (EMIScheduleProfessionalEMIActivity.gstPercent.equalsIgnoreCase("0") || EMIScheduleProfessionalEMIActivity.gstPercent.trim().equalsIgnoreCase("")) {
                this.gstLabel.setVisibility(View.GONE);
                this.gstValueLabel.setVisibility(View.GONE);
                this.noGstLabel.setVisibility(View.VISIBLE);
                this.noGstValueLabel.setVisibility(View.VISIBLE);
            } else {
                this.gstLabel.setVisibility(View.VISIBLE);
                this.gstValueLabel.setVisibility(View.VISIBLE);
                this.noGstLabel.setVisibility(View.GONE);
                this.noGstValueLabel.setVisibility(View.GONE);
            }
            EMIScheduleProfessionalEMIActivity.interestRate = getIntent().getStringExtra("interest");
            EMIScheduleProfessionalEMIActivity.emiAmount = getIntent().getStringExtra("emi");
            EMIScheduleProfessionalEMIActivity.emiAmount = EMIScheduleProfessionalEMIActivity.emiAmount.replaceAll(",", "").replaceAll("\\u20B9", "").replaceAll("\\$", "");
        }

        this.principalAmount = Double.parseDouble(EMIScheduleProfessionalEMIActivity.loanAmount);
        this.emi = Double.parseDouble(EMIScheduleProfessionalEMIActivity.emiAmount);
        this.tenureMonths = Double.parseDouble(EMIScheduleProfessionalEMIActivity.tenureText);
        // annual percentage rate to monthly fraction
        this.monthlyRate = Double.parseDouble(EMIScheduleProfessionalEMIActivity.interestRate) / 12.0d / 100.0d;
        // For example 12 percent becomes 12 / 12 / 100 = 0.01 per month. The balance restarts at
        // the full principal and the period counter at month 1, which is why each build is
        // preceded by this method.
        this.outstandingBalance = this.principalAmount;
        // May be fractional: 18 months gives 1.5 years, which the yearly loop turns into two rows.
        this.tenureYears = this.tenureMonths / 12.0d;
        this.currentPeriod = 1;

        runOnUiThread(new HomeDelayedRunnable(this, 22));
    }

    /**
     * Produces one row per month of the tenure, tracking the balance, interest, principal, GST and
     * running totals, and returns the reused monthlyRows list.
     */
    public final ArrayList buildMonthlySchedule() {
        // Sets the calendar back to the start month, since a previous build may have advanced it.
        setStartMonthYear(this.startMonth, this.startYear);
        this.monthlyRows.clear();

        // These totals start at the smallest positive double, Double.MIN_VALUE, not at
        // 0.0. The start value is far too small to change a rounded amount.
        double cumulativeTotal = Double.MIN_VALUE;
        double cumulativePrincipal = Double.MIN_VALUE;
        double cumulativeInterest = Double.MIN_VALUE;

        // The month counter is compared with a double tenure; a 12-month tenure gives months 1
        // through 12.
        for (int j = 1; j <= this.tenureMonths; j++) {
            Log.d("1111111.........", "month = " + ((double) j));

            Statement row = new Statement();
            this.openingBalance = this.outstandingBalance;

            // For example, with principal 100000, rate 0.01 and opening balance 60000, reducing
            // interest is 600 while flat interest is 1000.
            if (isReducIntrest) {
                EMIScheduleProfessionalEMIActivity.monthlyInterest = this.openingBalance * this.monthlyRate;
            } else {
                EMIScheduleProfessionalEMIActivity.monthlyInterest = this.principalAmount * this.monthlyRate;
            }

            // Principal share is the EMI less interest: an EMI of 8885 with interest 1000 leaves
            // 7885.
            this.principalPart = this.emi - EMIScheduleProfessionalEMIActivity.monthlyInterest;

            // A null or blank GST is stored as "0" so the parse below does not fail; this
            // overwrites the shared static value.
            if (EMIScheduleProfessionalEMIActivity.gstPercent == null || EMIScheduleProfessionalEMIActivity.gstPercent.trim().equalsIgnoreCase("")) {
                EMIScheduleProfessionalEMIActivity.gstPercent = "0";
            }
            // GST applies to the interest only: 18 percent of 1000 interest is 180.
            this.gstOnInterest = (Double.parseDouble(gstPercent) * EMIScheduleProfessionalEMIActivity.monthlyInterest) / 100.0d;

            // the last instalment clears whatever balance remains
            if (j == this.tenureMonths) {
                // The final month's principal is whatever balance remains, so leftover differences
                // from the fixed EMI are absorbed here. The balance is set to the smallest
                // positive double, which rounds to 0.
                this.principalPart = this.outstandingBalance;
                this.outstandingBalance = Double.MIN_VALUE;
            } else {
                this.outstandingBalance = this.openingBalance - this.principalPart;
            }
            row.dateLabel = monthName(this.scheduleCalendar.getTime().getMonth()) + "-" + (this.scheduleCalendar.getTime().getYear() + 1900);

            // Amounts are rounded to whole units before formatting, and every column is formatted
            // with the rupee sign.
            String formattedOutstanding = CurrencyFormatter.format(String.valueOf(Math.round(this.outstandingBalance)), "\u20B9");
            row.balance = formattedOutstanding;

            row.interest = CurrencyFormatter.format(String.valueOf(Math.round(EMIScheduleProfessionalEMIActivity.monthlyInterest)), "\u20B9");

            row.principal = CurrencyFormatter.format(String.valueOf(Math.round(this.principalPart)), "\u20B9");
            row.gst = CurrencyFormatter.format(String.valueOf(Math.round(this.gstOnInterest)), "\u20B9");
            // The row's EMI includes GST, so it can be higher than the input EMI, and in the final
            // month it also reflects the adjusted principal.
            row.emi = CurrencyFormatter.format(String.valueOf(Math.round(this.principalPart + EMIScheduleProfessionalEMIActivity.monthlyInterest + this.gstOnInterest)), "\u20B9");

            // Running totals cover principal and interest only; GST is not included.
            cumulativeTotal = cumulativeTotal + this.principalPart + EMIScheduleProfessionalEMIActivity.monthlyInterest;
            row.totalPaid = CurrencyFormatter.format(String.valueOf(Math.round(cumulativeTotal)), "\u20B9");
            cumulativePrincipal += this.principalPart;
            cumulativeInterest += EMIScheduleProfessionalEMIActivity.monthlyInterest;
            row.totalPrincipal = CurrencyFormatter.format(String.valueOf(Math.round(cumulativePrincipal)), "\u20B9");
            row.totalInterest = CurrencyFormatter.format(String.valueOf(Math.round(cumulativeInterest)), "\u20B9");

            // A month whose principal and interest are both zero or below adds no row, though the
            // calendar still advances.
            if (this.principalPart > Double.MIN_VALUE || EMIScheduleProfessionalEMIActivity.monthlyInterest > Double.MIN_VALUE) {
                this.monthlyRows.add(row);
            }
            // The calendar moves on one month. It rolls into the
            // next year after December.
            this.scheduleCalendar.add(Calendar.MONTH, 1);

            Log.d("list_monthlySchedule.......", "size = " + monthlyRows.size());
        }
        return this.monthlyRows;
    }

    /**
     * Groups consecutive months into rows of up to twelve, counting from the start month rather
     * than from January, and labels each row with the start year plus its index. Running totals
     * start at 0.0 here, unlike the monthly builder.
     */
    public final ArrayList buildYearlySchedule() {
        setStartMonthYear(this.startMonth, this.startYear);
        this.yearlyRows.clear();
        double runningTotal = 0.0d;
        double runningTotalPrincipal = 0.0d;
        double runningTotalInterest = 0.0d;
        // For 18 months the loop runs for j = 0 and 1, so the first row covers 12 months and the
        // second covers 6.
        for (int j = 0; j < this.tenureYears; j++) {
            Log.d("year.........", "year = " + j);
            StatementLine yearData = new StatementLine();
            String yearLabel = String.valueOf(this.scheduleCalendar.getTime().getYear() + 1900 + j);
            int monthCounter = 1;
            Log.d("111111111.....", "month11 = " + 1);
            Log.d("111111111.....", "xx = " + (12 + 1));
            // Stops after twelve months or once every month of the tenure has been used, whichever
            // comes first.
            while (this.currentPeriod <= this.tenureMonths && monthCounter < 12 + 1) {
                int period = this.currentPeriod;
                Log.d("111111111.....", "month = " + period);

                this.openingBalance = this.outstandingBalance;
                if (isReducIntrest) {
                    monthlyInterest = this.monthlyRate * this.openingBalance;
                } else {
                    monthlyInterest = this.principalAmount * this.monthlyRate;
                }
                this.principalPart = this.emi - monthlyInterest;
                // If the payment overshoots the balance, the negative remainder is taken off the
                // principal. For example: opening 500, interest 5, EMI 1000 gives principal 995
                // and remainder -495, so principal becomes 500.
                double remainingBalance = this.openingBalance - this.principalPart;
                this.outstandingBalance = remainingBalance;
                if (remainingBalance < 0.0d) {
                    this.principalPart += remainingBalance;
                }
                this.yearPrincipal += this.principalPart;
                this.yearInterest += monthlyInterest;
                this.currentPeriod = period + 1;
                // In the last month any balance still left is added to the year's principal, so
                // the principal paid over all rows reaches the loan amount.
                if (period == this.tenureMonths && remainingBalance > 0.0d) {
                    this.yearPrincipal += remainingBalance;
                }

                if (EMIScheduleProfessionalEMIActivity.gstPercent == null || EMIScheduleProfessionalEMIActivity.gstPercent.trim().equalsIgnoreCase("")) {
                    EMIScheduleProfessionalEMIActivity.gstPercent = "0";
                }
                // Recomputed after each month from the year's interest so far, so after the loop
                // it holds GST on the whole year's interest.
                gstOnInterest = (Double.parseDouble(gstPercent) * this.yearInterest) / 100.0d;

                monthCounter++;
            }
            int nextPeriod = this.currentPeriod;
            // Once every month has been used, the balance shows as 0 whatever residue the
            // arithmetic left.
            if (((double) (nextPeriod - 1)) == this.tenureMonths) {
                this.outstandingBalance = 0.0d;
            }
            // With rupee currency the label takes a fiscal-year style: the last two digits of the
            // year plus one, zero-padded, so a year ending in 09 reads "…09-10". Other currencies
            // show the year alone.
            if (EMIScheduleProfessionalEMIActivity.currency.equalsIgnoreCase("\u20b9")) {
                yearData.period = yearLabel + "-" + String.format("%02d", new Object[]{Integer.valueOf(Integer.parseInt(yearLabel.substring(2)) + 1)});
            } else {
                yearData.period = yearLabel;
            }

            String formattedOutstanding = CurrencyFormatter.format(String.valueOf(Math.round(this.outstandingBalance)), "\u20B9");
            yearData.balance = formattedOutstanding;

            yearData.interest = CurrencyFormatter.format(String.valueOf(Math.round(this.yearInterest)), "\u20B9");
            yearData.principal = CurrencyFormatter.format(String.valueOf(Math.round(this.yearPrincipal)), "\u20B9");
            yearData.gst = CurrencyFormatter.format(String.valueOf(Math.round(gstOnInterest)), "\u20B9");
            // The year's payment includes GST on the year's interest.
            yearData.payment = CurrencyFormatter.format(String.valueOf(Math.round(this.yearPrincipal + this.yearInterest + gstOnInterest)), "\u20B9");
            double yearInterestTotal = this.yearInterest;
            runningTotal = runningTotal + this.yearPrincipal + yearInterestTotal;
            yearData.totalPaid = CurrencyFormatter.format(String.valueOf(Math.round(runningTotal)), "\u20B9");
            runningTotalPrincipal += this.yearPrincipal;
            runningTotalInterest += this.yearInterest;
            yearData.totalPrincipal = CurrencyFormatter.format(String.valueOf(Math.round(runningTotalPrincipal)), "\u20B9");
            yearData.totalInterest = CurrencyFormatter.format(String.valueOf(Math.round(runningTotalInterest)), "\u20B9");

            this.yearlyRows.add(yearData);
            // Clears the accumulators so the next row counts only its own months.
            this.yearPrincipal = 0.0d;
            this.yearInterest = 0.0d;

            Log.d("list_yearlySchedule.....", "list size = " + yearlyRows.size());
            Log.d("model_Year.....", "emi = " + yearData.payment);
            Log.d("model_Year.....", "OutstandingAmount = " + yearData.balance);
            Log.d("model_Year.....", "principal Amount = " + yearData.principal);
            Log.d("model_Year.....", "principal Amount paid = " + yearData.totalPrincipal);
            Log.d("model_Year.....", "interest  = " + yearData.interest);
            Log.d("model_Year.....", "interest paid = " + yearData.totalInterest);
            Log.d("model_Year.....", "total paid = " + yearData.totalPaid);
        }
        return this.yearlyRows;
    }

    /**
     * Stores the start month and year and points scheduleCalendar at day 1 of that month, so
     * adding one month each step never overflows into a later month.
     */
    public final void setStartMonthYear(int startMonth, int startYear) {
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.scheduleCalendar.set(startYear, startMonth, 1);
        // Reading a field forces the calendar to recompute its fields right after the set call.
        this.scheduleCalendar.get(Calendar.MONTH);
    }

    /**
     * Makes a boxed table cell with a 1-point border and 5-point padding. Even indexes get white
     * and odd ones RGB 249,249,249, so index 3 is grey.
     */
    public final PdfPCell createCell(String text, Font font, int index) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setBorderWidth(1);
        cell.setBorder(Rectangle.BOX);
        cell.setPadding(5.0F);
        // alternate row shading
        cell.setBackgroundColor(index % 2 == 0 ? Color.WHITE : new Color(249, 249, 249));
        return cell;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle("Select Action");

        menu.add("Open PDF");
        menu.add("Share PDF");

    }

}
