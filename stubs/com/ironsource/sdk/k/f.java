// Stand-in for the ironSource SDK's product-load callback com.ironsource.sdk.k.f (obfuscated name kept).
// The SDK is not served; a(c) reports a loaded product, a(c, e) a failure with its reason.
package com.ironsource.sdk.k;

import com.ironsource.sdk.g.e;
import com.ironsource.sdk.h.c;

public interface f {
    void a(c product);

    void a(c product, e reason);
}
