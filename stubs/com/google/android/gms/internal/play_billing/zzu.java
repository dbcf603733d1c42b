// Stand-in for the Play Billing Library's internal list class com.google.android.gms.internal.play_billing.zzu
// (com.android.billingclient:billing; obfuscated names kept). Billing is not served; zzl() gives an empty,
// unmodifiable list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzu {
    private zzu() {
    }

    public static <E> List<E> zzl() {
        return Collections.emptyList();
    }
}
