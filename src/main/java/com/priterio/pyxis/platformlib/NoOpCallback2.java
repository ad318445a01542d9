/*
 * Discards the reply to the status request that ReportRunnable sends; the owner reference is kept
 * but never read.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class NoOpCallback2 implements ResultCallback
{
    final ReportRunnable owner;

    NoOpCallback2(ReportRunnable reportRunnable)
    {
        owner = reportRunnable;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
    }
}
