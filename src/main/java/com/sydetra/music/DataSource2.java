package com.sydetra.music;

/**
 * The result state a billing query reports (renamed Play Billing internal); LoadState holds the states.
 */
public interface DataSource2 {
}
