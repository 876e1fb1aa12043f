/*
 * Shows the bundled salaried-documents HTML page in a WebView, reusing the same layout as the
 * business documents screen. The page opens zoomed out to fit the width, with pinch-zoom controls
 * enabled and long-press disabled; the WebView stays in a public field.
 */
package app.emi.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public class SalariedDocFragment extends Fragment
{
    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.business_doc_layout, container, false);

        webView = view.findViewById(R.id.webView);

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setBuiltInZoomControls(true);

        webView.loadUrl("file:///android_asset/html/doc_salaried.html");
        webView.setLongClickable(false);

        return view;
    }
}
