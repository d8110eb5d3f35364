/*
 * Screen for exporting all contacts to vCard. The list shows a cursor over saved exports from the
 * database helper, bound by VcfListAdapter, with VcfViewBinder handling the export time and
 * contact count. Long-press, create and back are delegated to listeners that hold this activity,
 * and create ends in exportVcf.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Exports all contacts to a .vcf file and lists the exports made so far (table contacts_vcf).
 */
public class CreateAllContactVcf extends Activity {

    CallScreenDatabase helper;
    /**
     * Points to the same helper instance as helper.
     */
    CallScreenDatabase database;
    VcfListAdapter adapter;
    View emptyView;
    /**
     * Theme colours read once in onCreate. The adapter and binder reach them through this
     * activity.
     */
    int backgroundColor;
    int textColor;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_all_contact_vcf);
        helper = new CallScreenDatabase(this);
        database = helper;
        ThemeManager themeManager = new ThemeManager(this);
        Resources resources = themeManager.getResources();
        backgroundColor = themeManager.getColor("appbackground", resources);
        textColor = themeManager.getColor("field_text_color", resources);
        emptyView = findViewById(R.id.vcf_saved);
        listView = (ListView) findViewById(R.id.vcf_list);
        // The from and to arrays pair by position: exportTimeColumn fills vcf_name and
        // contactCountColumn fills count_text.
        adapter = new VcfListAdapter(this, this, R.layout.vcf_list_item, helper.queryVcfs(),
                new String[]{helper.exportTimeColumn, helper.contactCountColumn}, new int[]{R.id.vcf_name, R.id.count_text}, 0);
        adapter.setViewBinder(new VcfViewBinder(this));
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new VcfItemLongClickListener(this));
        findViewById(R.id.vcf_create).setOnClickListener(new VcfCreateClickListener(this));
        findViewById(R.id.vcf_back).setOnClickListener(new VcfBackClickListener(this));
    }

    void exportVcf() {
        // Each call builds a new task with its own progress dialog.
        new VcfExportTask(this, new ProgressDialog(this)).execute();
    }
}
