/*
 * Installs the contacts and call-log provider classes under the platform's authorities, so
 * content-resolver calls for those authorities reach them in tests.
 */
package call.love.pink.id.caller.screen;

import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import call.love.pink.id.caller.screen.stubs.CallLogProviderStandIn;
import call.love.pink.id.caller.screen.stubs.ContactsProviderStandIn;

/**
 * Registers the stand-ins for the phone's contacts and call-log providers (stubs/), which
 * Robolectric lacks. Every test that reads contacts or calls, and the start example, call
 * register() first; each call starts both with empty data.
 */
public class Providers {

    public static void register() {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProviderStandIn.class, CallLog.AUTHORITY);
    }
}
