/*
 * Builds and shows a full-screen popup for a long-pressed favourite row, with the contact's name,
 * number and photo, a call button and six app shortcut icons. The popup, the icons and the option
 * layout are stored on the adapter. The PopupApp…ClickListener and PopupCallClickListener classes
 * read them back from there: each dismisses adapter.popup, and the app listeners read their icon's
 * tag to choose what to open. Colours, icons and the shortcut background come from the adapter's
 * theme manager. Any exception while building returns false, so the long press is left unconsumed.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

class ContactLongClickListener implements View.OnLongClickListener {
    final FavoritesAdapter adapter;
    final Cursor cursor;
    final ContactViewHolder holder;

    ContactLongClickListener(FavoritesAdapter adapter, Cursor cursor, ContactViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            // The shared cursor is moved to the row whose position is the click area's tag before
            // its number and name are read.
            cursor.moveToPosition((Integer) holder.clickArea.getTag());
            final String number = cursor.getString(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            String name = cursor.getString(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // DISPLAY_NAME may be null. The fallback is a lookup by number, then "Unknown", so
            // name is never null after this.
            if (name == null) {
                name = adapter.getNameFromNumber(adapter.activity.getApplicationContext(), number);
            }
            if (name == null) {
                name = "Unknown";
            }
            // The view is inflated with no parent because it becomes the popup's content, not a
            // child of the list.
            View popupView = adapter.inflater.inflate(R.layout.recent_popup_apps_second, null);
            // Each long press replaces adapter.popup with a new window, so the listeners attached
            // below dismiss the latest popup. MATCH_PARENT in both directions makes it cover the
            // screen, and the final true makes it focusable.
            adapter.popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            adapter.popup.setTouchable(true);
            adapter.popup.setFocusable(true);
            adapter.popup.setOutsideTouchable(true);
            // On older platform releases a PopupWindow is dismissed by an outside touch only when
            // it has a background, so an empty BitmapDrawable is set.
            adapter.popup.setBackgroundDrawable(new BitmapDrawable());
            adapter.popup.setAnimationStyle(R.style.PopupWindow_fade_in_out);
            ImageView image = (ImageView) popupView.findViewById(R.id.calllogcontactimg);
            TextView nameText = (TextView) popupView.findViewById(R.id.nametext);
            TextView numberText = (TextView) popupView.findViewById(R.id.numbertext);
            nameText.setText(name);
            nameText.setTextColor(adapter.themeManager.getColor("name_number_popup_color", adapter.themeResources));
            numberText.setText(number);
            numberText.setTextColor(adapter.themeManager.getColor("name_number_popup_color", adapter.themeResources));
            // The icons are kept on the adapter because the click listeners attached at the end
            // read their tags from there at tap time.
            adapter.appIcon1 = (ImageView) popupView.findViewById(R.id.app1);
            adapter.appIcon2 = (ImageView) popupView.findViewById(R.id.app2);
            adapter.appIcon3 = (ImageView) popupView.findViewById(R.id.app3);
            adapter.appIcon4 = (ImageView) popupView.findViewById(R.id.app4);
            adapter.appIcon5 = (ImageView) popupView.findViewById(R.id.app5);
            adapter.appIcon6 = (ImageView) popupView.findViewById(R.id.app6);
            adapter.callIcon = (ImageView) popupView.findViewById(R.id.calltolog);
            adapter.callIcon.setImageDrawable(adapter.themeManager.getDrawable("d_call", adapter.themeResources));
            adapter.optionLayout = (LinearLayout) popupView.findViewById(R.id.calllogoption);


            // The result is handled three ways: true takes a themed drawable, false takes a themed
            // colour, and null means the theme gives neither.
            Boolean backgroundIsDrawable = adapter.themeManager.hasDrawable("app_shortcut_background", adapter.themeResources);
            if (backgroundIsDrawable != null) {
                if (backgroundIsDrawable) {
                    adapter.backgroundDrawable = adapter.themeManager.getDrawable("app_shortcut_background", adapter.themeResources);
                } else {
                    adapter.backgroundColor = adapter.themeManager.getColor("app_shortcut_background", adapter.themeResources);
                }
            } else {
                // -999 marks "no themed colour", which sends the choice below to the app's own
                // colour resource.
                adapter.backgroundColor = -999;
                adapter.backgroundDrawable = null;
            }
            // Order of preference: a themed drawable, then a themed colour, then
            // R.color.app_shortcut_background.
            if (adapter.backgroundDrawable != null) {
                adapter.optionLayout.setBackground(adapter.backgroundDrawable);
            } else if (adapter.backgroundColor != -999) {
                adapter.optionLayout.setBackgroundColor(adapter.backgroundColor);
            } else {
                adapter.optionLayout.setBackgroundColor(adapter.activity.getResources().getColor(R.color.app_shortcut_background));
            }


            // A missing "app_pos" preference reads as the string "null" and selects the built-in
            // set of six shortcuts. Otherwise each slot's app name comes from "app_pos0" to
            // "app_pos5", in order.
            if (adapter.shortcutPrefs.getString("app_pos", "null").equals("null")) {
                adapter.appIcon1.setImageDrawable(adapter.themeManager.getDrawable("whatsapp_speeddial", adapter.themeResources));
                adapter.appIcon2.setImageDrawable(adapter.themeManager.getDrawable("hike_speeddial", adapter.themeResources));
                adapter.appIcon3.setImageDrawable(adapter.themeManager.getDrawable("viber_icon_png", adapter.themeResources));
                adapter.appIcon4.setImageDrawable(adapter.themeManager.getDrawable("skype_icon_png", adapter.themeResources));
                adapter.appIcon5.setImageDrawable(adapter.themeManager.getDrawable("whatsapp_call_icon", adapter.themeResources));
                adapter.appIcon6.setImageDrawable(adapter.themeManager.getDrawable("msg_speeddial", adapter.themeResources));

                // These tags are the app names that the matching PopupApp…ClickListener passes to
                // openSelectedApp, so icon n's tag decides what its tap opens.
                adapter.appIcon1.setTag("Whatsapp");
                adapter.appIcon2.setTag("Hike");
                adapter.appIcon3.setTag("Viber");
                adapter.appIcon4.setTag("Skype");
                adapter.appIcon5.setTag("Whatsapp Call");
                adapter.appIcon6.setTag("SMS");
            } else {
                // Each slot's tag and its icon are read from the same key, so the icon drawn
                // always matches what a tap opens.
                adapter.appIcon1.setTag(adapter.shortcutPrefs.getString("app_pos0", "null"));
                adapter.loadAppIcon(adapter.shortcutPrefs.getString("app_pos0", "null"), adapter.appIcon1);
                adapter.appIcon2.setTag(adapter.shortcutPrefs.getString("app_pos1", "null"));
                adapter.loadAppIcon(adapter.shortcutPrefs.getString("app_pos1", "null"), adapter.appIcon2);
                adapter.appIcon3.setTag(adapter.shortcutPrefs.getString("app_pos2", "null"));
                adapter.loadAppIcon(adapter.shortcutPrefs.getString("app_pos2", "null"), adapter.appIcon3);
                adapter.appIcon4.setTag(adapter.shortcutPrefs.getString("app_pos3", "null"));
                adapter.loadAppIcon(adapter.shortcutPrefs.getString("app_pos3", "null"), adapter.appIcon4);
                adapter.appIcon5.setTag(adapter.shortcutPrefs.getString("app_pos4", "null"));
                adapter.loadAppIcon(adapter.shortcutPrefs.getString("app_pos4", "null"), adapter.appIcon5);
                adapter.appIcon6.setTag(adapter.shortcutPrefs.getString("app_pos5", "null"));
                adapter.loadAppIcon(adapter.shortcutPrefs.getString("app_pos5", "null"), adapter.appIcon6);
            }

            Bitmap photo = null;
            TextDrawable drawable;
            try {
                // Any exception from the id lookup, the number parse or the rounding falls through
                // to the letter avatar below, so the image view always gets one of the two.
                photo = adapter.loadContactPhotoThumbnail(Long.parseLong(adapter.lookupId(number)));
                BitmapRounder rounder = new BitmapRounder();
                image.setImageBitmap(rounder.round(photo));
            } catch (Exception e) {
                // No picture? Make one.
                String initial = "X";
                // name is never null at this point, so the avatar shows the name's first
                // character in upper case.
                if (name != null) {
                    initial = name.substring(0, 1);
                }
                // This avatar is built only in the catch, that is, only when no photo was set.
                drawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(adapter.themeManager.getColor("text_drawable_text", adapter.themeResources))
                        .toUpperCase()
                        .endConfig()
                        .buildRound(initial, adapter.themeManager.getColor("text_drawable_background", adapter.themeResources));
                image.setImageDrawable(drawable);
            }
            // Listeners are attached after the popup is shown. Each captures this row's number, so
            // a later long press on another row builds fresh listeners for its own number.
            adapter.popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            adapter.appIcon1.setOnClickListener(new PopupAppOneClickListener(this, number));
            adapter.appIcon2.setOnClickListener(new PopupAppTwoClickListener(this, number));
            adapter.appIcon3.setOnClickListener(new PopupAppThreeClickListener(this, number));
            adapter.appIcon4.setOnClickListener(new PopupAppFourClickListener(this, number));
            adapter.appIcon5.setOnClickListener(new PopupAppFiveClickListener(this, number));
            adapter.appIcon6.setOnClickListener(new PopupAppSixClickListener(this, number));
            adapter.callIcon.setOnClickListener(new PopupCallClickListener(this, number));
            // A tap on the option layout itself goes to ContactPopupDismissListener, which
            // receives this listener and so reaches the adapter's popup.
            adapter.optionLayout.setOnClickListener(new ContactPopupDismissListener(this));
        } catch (Exception e) {
            Log.e("_!ContactLongClick", " = " + e.getMessage());
            e.printStackTrace();
            return false;
        }

        // Returning true consumes the long press once the popup is shown; a failure above leaves
        // it unconsumed.
        return true;
    }
}
