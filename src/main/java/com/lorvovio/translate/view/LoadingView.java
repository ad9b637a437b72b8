/*
 * Compound view that inflates the loading_progress layout into itself and switches between a
 * ProgressView spinner and a no-content text. showLoading shows the spinner and hides the text,
 * showNoContent does the reverse, and setContextLis passes clicks on that text to a caller's
 * listener.
 */
package com.lorvovio.translate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvovio.translate.R;

public class LoadingView extends RelativeLayout{

	public ProgressView progressView;
	public TextView noContentText;
	
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.loading_progress, this);
		// findViews must run after the inflate, otherwise both lookups find no child and the
		// fields stay null.
		findViews();
	}
	
	public LoadingView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.loading_progress, this);
		findViews();
	}
	
	public void showNoContent() {
		// INVISIBLE keeps the spinner's space in the layout, while showLoading uses GONE so the
		// text takes no space at all.
		progressView.setVisibility(View.INVISIBLE);
		noContentText.setVisibility(View.VISIBLE);
		noContentText.setText("\u672a\u83b7\u53d6\u5230\u66f4\u591a\u5185\u5bb9\uff01");
	}

	public final void findViews() {
		progressView = (ProgressView) findViewById(R.id.loadingBar);
		noContentText = (TextView) findViewById(R.id.no_context);
	}
	
	public void showLoading() {
		setVisibility(View.VISIBLE);
		progressView.setVisibility(View.VISIBLE);
		noContentText.setVisibility(View.GONE);
	}

	public void setContextLis(OnClickListener onClickListener) {
		noContentText.setOnClickListener(onClickListener);		
	}

}
