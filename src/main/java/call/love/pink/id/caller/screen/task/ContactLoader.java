/*
 * Keeps one loader at a time in a static field. getInstance starts a ListLoadTask, which fills
 * contacts through storeList and then notifies the callback. search walks that copy and rebuilds
 * results, which getResults returns as the live list. A search made before the task has stored its
 * list finds nothing.
 */
package call.love.pink.id.caller.screen.task;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import call.love.pink.id.caller.screen.search.SearchContact;
import call.love.pink.id.caller.screen.search.SearchType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dialpad's contact search. The phone contacts are loaded through ListLoadTask; search
 * then matches them synchronously by the digits of the number and by the T9 digits of the name.
 */
public class ContactLoader {
    private static ContactLoader instance;
    /**
     * The T9 digit of each letter a to z.
     */
    private static final String T9_KEYS = "22233344455566677778889999";

    final Context context;
    TaskCallback callback;
    String query;
    ListLoadTask task;
    boolean loaded;
    /**
     * Both are raw lists of SearchContact: storeList replaces contacts, and search replaces
     * results.
     */
    private final List contacts = new ArrayList();
    private final List results = new ArrayList();

    ContactLoader(Context context) {
        this.context = context;
    }

    /**
     * One loader per application context; each call loads the contacts again, so contacts added
     * since the last call are found.
     */
    public static ContactLoader getInstance(Context context) {
        // The context is compared by reference, so a different Context object replaces the loader
        // and drops its callback.
        if (instance == null || instance.context != context) {
            instance = new ContactLoader(context);
        }
        // A new task runs on every call, even when the loader is reused.
        instance.task = new ListLoadTask(instance);
        instance.task.execute();
        return instance;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    /**
     * A null or empty input clears the results. Matches by number come first where the digits
     * appear earlier; a name matches when its T9 digits contain the input.
     */
    public void search(String input) {
        results.clear();
        if (input == null || input.length() == 0) {
            return;
        }
        // Separators are stripped from the input and from each number, so "555-12" matches
        // "5551234" at index 0.
        input = PhoneNumberUtils.stripSeparators(input);
        for (Object o : contacts) {
            SearchContact contact = (SearchContact) o;
            int pos = PhoneNumberUtils.stripSeparators(contact.getNumber()).indexOf(input);
            if (pos >= 0) {
                // The contact objects are shared with contacts, so setting the mode, input and
                // index changes the cached entries as well.
                contact.setSearchMode(SearchType.SearchByPhoneNumber);
                contact.setIndex(pos);
                results.add(contact);
                // A number match wins, and the name of that contact is not checked.
                continue;
            }
            // Example: the name "Hello" becomes "43556", so the input "355" matches at index 1.
            pos = toT9(contact.getName()).indexOf(input);
            if (pos >= 0) {
                contact.setSearchMode(SearchType.SearchByName);
                contact.setInput(input);
                contact.setIndex(pos);
                results.add(contact);
            }
        }
        Collections.sort(results, SearchContact.comparator);
    }

    public List getResults() {
        return results;
    }

    public List getContacts() {
        return results;
    }

    static String toT9(String name) {
        StringBuilder digits = new StringBuilder();
        // Prefixing "" turns a null name into "null", which maps to "6855".
        for (char c : ("" + name).toLowerCase().toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                digits.append(T9_KEYS.charAt(c - 'a'));
            } else if (c >= '0' && c <= '9') {
                digits.append(c);
            } else {
                // Every other character, such as a space or an accented letter, becomes a space,
                // so no input of digits can match across it.
                digits.append(' ');
            }
        }
        return digits.toString();
    }

    /**
     * Every phone number with its contact's name, or only those whose name contains the query.
     */
    List queryContacts(String query) {
        List list = new ArrayList();
        // A null query selects every row; any other query is bound as a LIKE pattern, so a % or _
        // in it acts as a wildcard.
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                query == null ? null : Phone.DISPLAY_NAME + " LIKE ?",
                query == null ? null : new String[]{"%" + query + "%"}, Phone.DISPLAY_NAME);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            // One SearchContact is made per phone row, so a contact with two numbers appears
            // twice.
            list.add(new SearchContact(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * Copies the list, because the task clears it right after handing it over.
     */
    static void storeList(ContactLoader loader, List list) {
        loader.contacts.clear();
        loader.contacts.addAll(list);
        // The callback is read when the list is stored, so a callback set after loading finishes
        // misses this onFinish.
        if (loader.callback != null) {
            loader.callback.onFinish();
        }
    }

    static void setLoaded(ContactLoader loader, boolean loaded) {
        loader.loaded = loaded;
    }
}
