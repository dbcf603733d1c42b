/*
 * Forwards success and failure calls for a product to a wrapped callback, and after a success also
 * records the current time, keyed by the product's name, through the parent's d field.
 */
package com.ironsource.sdk.h;

import com.ironsource.sdk.k.f;

import org.json.JSONObject;

public final class b$1 implements f
{
    public b$1(b parent, f callback)
    {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public final void a(c product)
    {
        callback.a(product);

        try
        {
            JSONObject object = new JSONObject()
            {
                {
                    put("lastReferencedTime", System.currentTimeMillis());
                }
            };

            // Stores the time the product was last referenced
            parent.d.ooo00oo0ooooo0o(product.getName(), object);
        }
        catch (Exception e)
        {
            // Errors from recording the timestamp are only printed; the callback has already been
            // notified by then.
            e.printStackTrace();
        }
    }

    @Override
    public final void a(c product, com.ironsource.sdk.g.e reason)
    {
        callback.a(product, reason);
    }

    public b parent;
    public f callback;
}
