// Stand-in for AppLovin's repackaged Guava multimap interface (obfuscated com.applovin.exoplayer2.common.a.h),
// which no registry here serves. The one member the app's CollectionDefaults calls: a() gives the values.
package com.applovin.exoplayer2.common.a;

import java.util.Collection;

public interface h {

  Collection a();
}
