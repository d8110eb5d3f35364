/*
 * Opens a calculator app from the options menu and then closes the menu. It first tries one fixed
 * package; if that fails, it scans the installed packages for a name containing "calcul" and
 * launches the first match.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class CalculatorLaunchListener implements View.OnClickListener {
    final OptionsActivity activity;

    CalculatorLaunchListener(OptionsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        try {
            final PackageManager pm = activity.getPackageManager();
            // getLaunchIntentForPackage returns null when the package is absent, so the next line
            // throws and control moves to the fallback.
            Intent calculatorIntent = pm.getLaunchIntentForPackage("com.google.android.calculator");
            calculatorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(calculatorIntent);

        } catch (Exception ex) {
            // fall back to any installed app whose package name looks like a calculator
            ArrayList packages = new ArrayList();
            final PackageManager pm = activity.getPackageManager();

            // Matching ignores case on the package name; each hit is stored as a map holding its
            // label and package name, in the order the package manager returns them.
            for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
                if (packageInfo.packageName.toString().toLowerCase().contains("calcul")) {
                    HashMap app = new HashMap();
                    app.put("appName", packageInfo.applicationInfo.loadLabel(pm));
                    app.put("packageName", packageInfo.packageName);
                    packages.add(app);
                }
            }
            // Only the first match is launched; a null launch intent or a failed start leaves no
            // app opened, and with no match nothing is launched.
            if (packages.size() >= 1) {

                Intent launchIntent = pm.getLaunchIntentForPackage((String) (((HashMap) packages.get(0)).get("packageName")));
                if (launchIntent != null) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    try {
                        activity.startActivity(launchIntent);
                    } catch (Exception ex2) {

                    }
                }
                ex.printStackTrace();
            }
        }
        // Runs on every path, so the options activity closes whether or not a calculator was
        // started.
        activity.onBackPressed();
    }
}
