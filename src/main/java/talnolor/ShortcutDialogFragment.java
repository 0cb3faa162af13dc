/*
 * Fragment for naming a shortcut to a request. onAttach turns the request string from the
 * arguments into a TalnolorShortcutIntentBuilder, onCreateView inflates the layout and pre-fills
 * the name from that model, and the add button's enabled state follows the name field.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;

/**
 * Editor screen for naming and adding a shortcut to a request.
 */
public class ShortcutDialogFragment extends TalnolorFragment {
	public View rootView;
	public EditText nameEdit;
	public Button addButton;
	public CheckBox currentTimeCheck;
	public CheckBox autoRequestCheck;
	public TalnolorShortcutIntentBuilder editorModel;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		Bundle args = getArguments();
		if (args != null) {
			// The parsed params decide the model: a ConnectionRequest2 and a TripRequestParams
			// each get their own constructor. Missing arguments or any other kind leave
			// editorModel unset.
			String requestParamsString = args.getString("de.talnolor.ui.screen.ShortcutEditorScreen.EXTRA_REQ_PARAMS");
			TalnolorRequestParams requestParams = TalnolorRequestParams.ParamsFactory.parse(requestParamsString);
			if (requestParams instanceof ConnectionRequest2) {
				editorModel = new TalnolorShortcutIntentBuilder((ConnectionRequest2) requestParams);
			} else if (requestParams instanceof TripRequestParams) {
				editorModel = new TalnolorShortcutIntentBuilder((TripRequestParams) requestParams);
			}
		}
		defaultMenuActionsEnabled = true;
		setTitle(context.getString(R.string.haf_shortcut_editor_screen_title));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		rootView = inflater.inflate(R.layout.haf_screen_shortcut_editor, group, false);

		autoRequestCheck = rootView.findViewById(R.id.check_auto_request);
		currentTimeCheck = rootView.findViewById(R.id.check_current_time);
		addButton = rootView.findViewById(R.id.btn_shortcut_add);

		nameEdit = rootView.findViewById(R.id.input_shortcut_name);
		// onCreateView reads model.type, so it depends on onAttach having set editorModel.
		TalnolorShortcutIntentBuilder model = this.editorModel;
		Context context = requireContext();
		int type = model.type;
		// default name: "station - direction" for type 1, "start -> target" for type 2
		String defaultName;
		// Example for type 1: start "Main Station" with departure set gives "Main Station - "
		// followed by the depart string. Any type other than 1 or 2 leaves the name empty.
		if (type == 1) {
			TalnolorRequestParams params = model.requestParams;
			String direction = context.getString(params.departure
					? R.string.haf_shortcut_editor_screen_depart
					: R.string.haf_shortcut_editor_screen_arrival);
			defaultName = params.start.name + " - " + direction;
		} else if (type == 2) {
			ConnectionRequest2 request = model.connectionRequest;
			defaultName = request.start.name + " " + context.getString(R.string.haf_arrow_right) + " " + request.target.name;
		} else {
			defaultName = "";
		}
		nameEdit.setText(defaultName);

		nameEdit.addTextChangedListener(new EnableOnTextChangeWatcher(this));

		addButton.setOnClickListener(new ShortcutEditorClickListener(this, 0));

		return rootView;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Hides the soft keyboard from rootView on every pause, so it does not stay open once the
		// screen is left.
		AppUtils.hideKeyboard(requireContext(), rootView);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Checked again on resume, so the add button is disabled whenever the name field is empty.
		addButton.setEnabled(nameEdit.getText().length() != 0);
	}
}
