/*
 * Builds and shows a full-screen popup for a long-pressed call-log row. showPopup inflates, fills
 * and shows the popup view. Its six app slots are then tagged and given icons in the settings'
 * speed-dial order, and each slot, the call icon and the backdrop get click listeners that hold
 * this listener and the number. The popup and slot views are written into the shared controller,
 * replacing those of any earlier long press.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

/**
 * Long press on an all-calls row: a full-screen popup with the caller, six app icons (the
 * speed-dial apps of the settings) that send the number to their app, a call icon, and a backdrop
 * that closes it.
 */
class CallLogPopupListener implements View.OnLongClickListener {
    final CallLogController controller;
    final String number;
    final String name;

    CallLogPopupListener(CallLogController controller, String number, String name) {
        this.controller = controller;
        this.number = number;
        this.name = name;
    }

    @Override
    public boolean onLongClick(View v) {
        // Inflated with no parent; the popup window gives it the whole screen.
        View popupView = LayoutInflater.from(controller.activity).inflate(R.layout.recent_popup_apps_second, null);
        // The popup is shown before the slots are filled, and kept on the controller so it
        // outlives this call.
        controller.popup = showPopup(controller.activity, popupView, name, number, controller.themeManager, controller.resources);
        controller.firstAppView = popupView.findViewById(R.id.app1);
        controller.secondAppView = popupView.findViewById(R.id.app2);
        controller.thirdAppView = popupView.findViewById(R.id.app3);
        controller.fourthAppView = popupView.findViewById(R.id.app4);
        controller.fifthAppView = popupView.findViewById(R.id.app5);
        controller.sixthAppView = popupView.findViewById(R.id.app6);
        View[] icons = {controller.firstAppView, controller.secondAppView, controller.thirdAppView,
                controller.fourthAppView, controller.fifthAppView, controller.sixthAppView};
        // With no custom order ("app_pos" unset) the dialpad's default order is used, else app_pos0..5.
        SharedPreferences prefs = controller.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // With the "null" default, both a missing key and a stored literal "null" select the
        // default order.
        boolean defaults = prefs.getString("app_pos", "null").equals("null");
        for (int i = 0; i < icons.length; i++) {
            // Slot i takes the i-th default app, or the stored app_pos i. A missing slot key
            // yields the text "null", which gets no icon.
            String app = defaults ? SpeedDialForApps.APPS.get(i) : prefs.getString("app_pos" + i, "null");
            // The tag keeps the app name on the view, even for names without an icon.
            icons[i].setTag(app);
            String icon = appIcon(app);
            // Unknown names keep whatever image the layout gives the slot.
            if (icon != null) {
                ((ImageView) icons[i]).setImageDrawable(controller.themeManager.getDrawable(icon, controller.resources));
            }
        }
        // Each slot has its own listener class, and every one is given this listener and the
        // number.
        controller.firstAppView.setOnClickListener(new FirstOptionClickListener(this, number));
        controller.secondAppView.setOnClickListener(new SecondOptionClickListener(this, number));
        controller.thirdAppView.setOnClickListener(new ThirdOptionClickListener(this, number));
        controller.fourthAppView.setOnClickListener(new FourthOptionClickListener(this, number));
        controller.fifthAppView.setOnClickListener(new FifthOptionClickListener(this, number));
        controller.sixthAppView.setOnClickListener(new SixthOptionClickListener(this, number));
        popupView.findViewById(R.id.calltolog).setOnClickListener(new DialogNumberActionListener(this, number));
        popupView.findViewById(R.id.calllogoption).setOnClickListener(new DismissAndRefreshListener(this));
        // Returning true consumes the long press, so no click is delivered for it.
        return true;
    }

    /**
     * Maps a speed-dial app name to the theme drawable name of its icon. For example, "Viber"
     * gives "viber_icon_png", and any other name gives null.
     */
    static String appIcon(String app) {
        switch (app) {
            case "Whatsapp":
                return "whatsapp_speeddial";
            case "Hike":
                return "hike_speeddial";
            case "Viber":
                return "viber_icon_png";
            case "Skype":
                return "skype_icon_png";
            case "Whatsapp Call":
                return "whatsapp_call_icon";
            case "SMS":
                return "msg_speeddial";
            default:
                return null;
        }
    }

    /**
     * Fills the popup's caller views and shows it over the whole screen.
     */
    static PopupWindow showPopup(Activity activity, View popupView, String name, String number, ThemeManager themeManager, Resources resources) {
        // A null name shows as Unknown, so the round initial drawn below is then "U".
        String label = name == null ? "Unknown" : name;
        TextView nameText = (TextView) popupView.findViewById(R.id.nametext);
        TextView numberText = (TextView) popupView.findViewById(R.id.numbertext);
        nameText.setText(label);
        numberText.setText(number);
        nameText.setTextColor(themeManager.getColor("name_number_popup_color", resources));
        numberText.setTextColor(themeManager.getColor("name_number_popup_color", resources));
        popupView.findViewById(R.id.calllogoption).setBackgroundColor(themeManager.getColor("app_shortcut_background", resources));
        ((ImageView) popupView.findViewById(R.id.calltolog)).setImageDrawable(themeManager.getDrawable("d_call", resources));
        ((ImageView) popupView.findViewById(R.id.calllogcontactimg)).setImageDrawable(TextDrawable.builder().beginConfig()
                .textColor(themeManager.getColor("text_drawable_text", resources)).toUpperCase().endConfig()
                .buildRound(label.substring(0, 1), themeManager.getColor("text_drawable_background", resources)));
        // The last argument makes the popup focusable, so it takes key input such as back.
        PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setOutsideTouchable(true);
        // A non-null background drawable is what lets the popup react to outside touches and back
        // on older platforms.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.PopupWindow_fade_in_out);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popup;
    }
}
