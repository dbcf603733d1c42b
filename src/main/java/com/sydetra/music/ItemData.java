package com.sydetra.music;

/**
 * An item a billing query finds (renamed Play Billing internal). The stand-in billing finds none.
 */
public class ItemData {
}
