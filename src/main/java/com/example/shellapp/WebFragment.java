/*
 * Shows the bundled start page in a web view and reports progress through a loading view.
 * onCreateView sets the inherited Webview field and attaches a client that hides the loading view
 * when a page finishes. loadWebView is called later through the ShellAppFragment contract, and
 * starts the load only when the view has no URL yet. onBackPressed walks the web history before it
 * finishes the activity.
 */
package com.example.shellapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ro.bebenou.bebenou.R;

/**
 * Shows the start page in a ShellAppWebView, with the loading view over it until the page is
 * finished.
 */
public class WebFragment extends ShellAppFragment
{
	/**
	 * An asset URL served from the app's assets folder, not from the network.
	 */
	private static final String START_PAGE = "file:///android_asset/index.html";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The base runs before Webview is set, so nothing loads before a saved state is restored.
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.web_fragment, container, false);
		Webview = view.findViewById(R.id.webView);
		// The client is set before any load starts, so every finished page, including the first,
		// hides the loading view.
		Webview.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				Webview.hideLoading();
			}
		});
		return view;
	}

	@Override
	public void loadWebView(View Parent)
	{
		// A restored page stays; only an empty web view loads the start page.
		if (Webview.getUrl() == null)
		{
			Webview.showLoading();
			Webview.loadUrl(START_PAGE);
		}
	}

	@Override
	public void onBackPressed()
	{
		// With no history left, back closes the whole activity rather than clearing the page.
		if (Webview.canGoBack())
		{
			Webview.goBack();
		}
		else
		{
			getActivity().finish();
		}
	}
}
