/*
 * Puts the text from the "note_text" extra into the floating_window layout; a missing extra leaves
 * the view empty, since TextView shows null as nothing. The close view's listener gets this
 * activity so it can leave it.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import call.love.pink.id.caller.screen.R;

/**
 * Shows one note in full ("note_text").
 */
public class FloatingWindow extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.floating_window);
        ((TextView) findViewById(R.id.noteText)).setText(getIntent().getStringExtra("note_text"));
        findViewById(R.id.floatingClose).setOnClickListener(new FloatingWindowBackListener(this));
    }
}
