/*
 * Shows web content in a WebView from one of three sources, which loadContent picks in this order:
 * the FileName argument loaded as a URL, the HTMLAddress argument naming a bundled asset page, or
 * else a page address from remote config. onCreate reads the arguments. onCreateView binds the
 * views before calling loadContent, because loadContent uses the WebView and ProgressBar.
 * setupWebView enables JavaScript and DOM storage and ties the progress bar to page callbacks.
 */
package com.belnonia.android.smartinventory.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.InventoryUtils;

public class WebPageFragment extends Fragment {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String fileName;
    private String htmlAddress;

    private void loadContent() {
        if (fileName != null) {
            setupWebView(fileName);
        } else if (htmlAddress != null) {
            webView.loadUrl("file:///android_asset/" + htmlAddress + ".html");
            InventoryUtils.sendScreenView("activity_license_detail_" + htmlAddress);
        } else {
            String webPageAddress = MainApp.getInstance().getRemoteConfig().getString("smartinventory_web_page_address");

            setupWebView(webPageAddress);
        }
    }

    public static WebPageFragment newInstance(String fileName, String htmlAddress) {
        Bundle args = new Bundle();
        args.putString("FileName", fileName);
        args.putString("HTMLAddress", htmlAddress);

        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void setupWebView(String url) {
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
        // Set after loadUrl is issued; the progress bar was already made visible above, so it
        // stays up until onPageFinished or onReceivedError runs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true tells the WebView the
                // navigation is handled, so no external browser opens.
                view.loadUrl(url);
                return true;
            }
        });

        // The screen name includes the full URL, so each distinct address is reported as its own
        // screen.
        InventoryUtils.sendScreenView("activity_license_detail_" + url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        ButterKnife.bind(this, view);

        loadContent();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fileName = getArguments().getString("FileName");
            htmlAddress = getArguments().getString("HTMLAddress");
        }
    }

}
