// Stand-in for the support library's ContextCompat, which the registries here do not serve:
// only the member this app calls, handed on to the platform.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23, unlike the support library's, which works on any level.
        return context.checkSelfPermission(permission);
    }
}
