// Stand-in for Google Mobile Ads' query.QueryInfo (com.google.android.gms:play-services-ads), the signals
// an ad query is made with. The code only passes it along, so it declares no members.
package com.google.android.gms.ads.query;

public class QueryInfo {
}
