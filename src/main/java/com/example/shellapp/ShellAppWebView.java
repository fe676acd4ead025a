/*
 * WebView that forwards scroll changes to one optional callback and manages a loading overlay.
 * init inflates the overlay from IntroActivity.activity, so that static must be set before any
 * instance is built. showLoading adds the overlay to the web view's parent the first time it is
 * shown and makes it visible. hideLoading only makes it invisible, so it stays attached for reuse.
 */
package com.example.shellapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import ro.bebenou.bebenou.IntroActivity;
import ro.bebenou.bebenou.R;

public class ShellAppWebView extends WebView {

	// Scroll listener
	public interface OnScrollChangedCallback {
		public void onScroll(int x, int y, int oldx, int oldy);
	}

	/**
	 * Only one listener is held, and null means scroll changes are dropped.
	 */
	private OnScrollChangedCallback mOnScrollChangedCallback;

	public ShellAppWebView(Context context) {
		super(context);
		init();
	}

	public ShellAppWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShellAppWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		// Inflated with no root, so it has no layout params until showLoading assigns them.
		LoadingView = LayoutInflater.from(IntroActivity.activity).inflate(R.layout.loading_view, null);

	}

	public void showLoading() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		LoadingView.setLayoutParams(lp);

		// The parent is cast to ViewGroup, so the web view must already be attached. Adding only
		// when there is no parent keeps the overlay from being added twice.
		if (LoadingView.getParent() == null)
			((ViewGroup) getParent()).addView(LoadingView);
		LoadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This calls the WebView implementation directly, so the override below, and with it the
		// callback, is not reached by this step.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			super.onScrollChanged(getScrollX(), getScrollY(), getScrollX(),
					getScrollY());
		return super.onTouchEvent(event);
	}

	public void hideLoading() {
		setVisibility(View.VISIBLE);
		invalidate();
		LoadingView.setVisibility(View.INVISIBLE);
	}

	private View LoadingView;

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl,
			final int oldt) {
		// The superclass is not called here: scroll changes only go to the callback.
		if (mOnScrollChangedCallback != null)
			mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
	}

	public OnScrollChangedCallback getOnScrollChangedCallback() {
		return mOnScrollChangedCallback;
	}

	public void setOnScrollChangedCallback(
			final OnScrollChangedCallback onScrollChangedCallback) {
		mOnScrollChangedCallback = onScrollChangedCallback;
	}
}
