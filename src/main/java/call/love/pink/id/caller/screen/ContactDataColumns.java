package call.love.pink.id.caller.screen;

import android.provider.ContactsContract.Data;

/**
 * A helper with static final fields for columns to query on {@link android.provider.ContactsContract.Data}
 * queries.
 *
 */
public interface ContactDataColumns {
   /**
    * Column order fixes cursor indexes: 0 row id, 1 DATA1, 2 DATA2, 3 DATA3.
    */
   public static final String[] COLUMNS = new String[] {Data._ID, Data.DATA1, Data.DATA2, Data.DATA3};
}
