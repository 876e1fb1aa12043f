/*
 * Shows a bundled HTML page from the app's assets in a WebView inflated in onCreateView. The page
 * opens zoomed out to fit the screen width, pinch-zoom controls are enabled and long-press is
 * turned off. The WebView stays reachable through a public field.
 */
package app.emi.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.finance.emi.loan.loanemicalculator.emicalculator.R;

public class BusinessDocFragment extends Fragment {

    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.business_doc_layout, container, false);

        webView = view.findViewById(R.id.webView);

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setBuiltInZoomControls(true);

        webView.loadUrl("file:///android_asset/html/doc_business.html");
        webView.setLongClickable(false);

        return view;
    }
}
