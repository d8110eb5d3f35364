/*
 * Replaces Robolectric's handling of CallLog.Calls.getLastOutgoingCall with the platform's own
 * code, which queries whatever call-log provider is registered. The nested reflector interface is
 * how the shadow reaches that original static method.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.provider.CallLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric's own shadow answers CallLog.Calls.getLastOutgoingCall from a value set by hand.
 * This one (named in robolectric.properties) runs the platform's method, so the last outgoing
 * call comes from the call log, i.e. from the call-log stand-in that Providers registers.
 */
@Implements(CallLog.Calls.class)
public class LastOutgoingCallShadow {

    @Implementation
    protected static String getLastOutgoingCall(Context context) {
        // @Direct makes the reflector run the method's original body instead of this shadow, so
        // the call does not recurse back into itself.
        return reflector(CallsReflector.class).getLastOutgoingCall(context);
    }

    @ForType(CallLog.Calls.class)
    interface CallsReflector {
        @Static
        @Direct
        String getLastOutgoingCall(Context context);
    }
}
