/*
 * Bundles an EditText and a reset button, inflated from one layout into this LinearLayout. Text
 * and input type go straight to the inner EditText, and a ClearButtonClickListener given this view
 * handles the button's clicks.
 */
package de.talnolor.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.talnolor.android.rejseplanen.R;

public class ClearableEditText extends LinearLayout {
	EditText inputView;
	View resetButton;

	public ClearableEditText(Context context) {
		super(context);

		initViews();
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	/**
	 * Every constructor calls this, so inputView and resetButton are set before any setter or
	 * getter runs. The inflated layout must contain both ids, because resetButton is used without
	 * a null check.
	 */
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_clearable_edit_text, this, true);
		inputView = (EditText) findViewById(R.id.input_view);
		resetButton = findViewById(R.id.button_option_reset);
		resetButton.setOnClickListener(new ClearButtonClickListener(this));
	}

	public void setText(String text) {
		inputView.setText(text);
	}

	public void setInputType(int inputType) {
		inputView.setInputType(inputType);
	}

	public String getText() {
		return inputView.getText().toString();
	}
}
