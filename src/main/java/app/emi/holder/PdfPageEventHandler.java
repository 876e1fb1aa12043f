/*
 * Draws a header and a footer on each PDF page as that page ends. The title is read from the app's
 * string resources once, in the constructor, and onEndPage writes it and the current page number
 * straight onto the page's direct content, outside the document margins.
 */
package app.emi.holder;

import android.app.Activity;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

/** Writes the app's name at the top and the page number at the bottom of every schedule page. */
public final class PdfPageEventHandler extends PdfPageEventHelper {
    private final String title;

    public PdfPageEventHandler(Activity activity) {
        this.title = activity.getString(R.string.app_name);
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte canvas = writer.getDirectContent();
        Font font = new Font(Font.HELVETICA, 9);
        // Horizontal middle of the text area; both lines are centred on it, the title 20 points
        // above the top margin and the page number 20 points below the bottom margin.
        float centre = (document.left() + document.right()) / 2;
        ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, new Phrase(title, font), centre, document.top() + 20, 0);
        ColumnText.showTextAligned(canvas, Element.ALIGN_CENTER, new Phrase("Page " + writer.getPageNumber(), font), centre, document.bottom() - 20, 0);
    }
}
