package com.ironsource.sdk.h;

import com.ironsource.sdk.k.f;

import org.json.JSONObject;

public final class b$1 implements f
{
    public b$1(b parent, f callback)
    {
        oo0o0o = parent;
        o00o0ooo0o0o0 = callback;
    }

    @Override
    public final void a(c product)
    {
        // Runs the wrapped callback first, so a failure while recording the timestamp below cannot
        // skip it.
        o00o0ooo0o0o0.a(product);

        try
        {
            JSONObject object = new JSONObject()
            {
                {
                    put("lastReferencedTime", System.currentTimeMillis());
                }
            };

            // Stores the time the product was last referenced
            oo0o0o.d.ooo00oo0ooooo0o(product.getName(), object);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(c product, com.ironsource.sdk.g.e reason)
    {
        // Failures pass straight through without recording a timestamp.
        o00o0ooo0o0o0.a(product, reason);
    }

    public b oo0o0o;
    public f o00o0ooo0o0o0;
}
