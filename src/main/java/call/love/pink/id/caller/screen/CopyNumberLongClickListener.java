/*
 * A long press copies the dialed number to the system clipboard and shows a short toast naming the
 * copied number.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class CopyNumberLongClickListener implements View.OnLongClickListener {
	final DialpadFragment dialer;

	CopyNumberLongClickListener(DialpadFragment dialer) {
		this.dialer = dialer;
	}

	@Override
	public boolean onLongClick(View v) {
		// From Honeycomb on, the content ClipboardManager takes a ClipData labelled number. Older
		// releases only offer the text ClipboardManager with setText.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) dialer
					.getActivity().getSystemService(
							Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText("number",
					"" + dialer.numberText.getText().toString());
			clipboard.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) dialer
					.getActivity().getSystemService(
							Context.CLIPBOARD_SERVICE);
			clipboard.setText("" + dialer.numberText.getText().toString());
		}
		Toast.makeText(dialer.activity.getApplicationContext(),
				dialer.numberText.getText().toString() + " copied",
				Toast.LENGTH_SHORT).show();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
