/*
 * Hosts one ContactDetailFragment, built from the intent's data uri, inside
 * contact_detail_container.
 */
package call.love.pink.id.caller.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the details of the contact whose uri the intent carries (ContactDetailFragment). The
 * fragment reads the extras (backlabel, number, call details) from this activity's intent.
 */
public class ContactDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_detail_activity);
        // The fragment is added only on a first start. After a recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contact_detail_container, ContactDetailFragment.newInstance(getIntent().getData()))
                    .commit();
        }
    }
}
