package zalvonia.android.fdcalculator.activities.ui.rateus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m.b.m;

import zalvonia.android.fdcalculator.R;

/**
 * Screen that opens this app's store page, then closes itself.
 */
public final class RateFragment extends m {

    @Override
    public void Q() {
        G = true;
    }

    @Override
    public View P(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.rateus_fragment, container, false);
        Activity activity = g();
        // If no activity is attached, string concatenation turns null into the text "null" inside
        // the id.
        Uri uri = Uri.parse("market://details?id=" + (activity != null ? activity.getPackageName() : null));
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        // FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_NEW_DOCUMENT | FLAG_ACTIVITY_MULTIPLE_TASK
        goToMarket.addFlags(1208483840);
        // Try the market scheme first; without an app to handle it, fall back to the web store
        // page.
        try {
            u0(goToMarket);
        } catch (ActivityNotFoundException e) {
            Activity storeActivity = g();
            Intent s1Intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + (storeActivity != null ? storeActivity.getPackageName() : null)));
            u0(s1Intent);
        }
        // Leave this screen right after launching; the inflated view is still returned.
        Activity hostActivity = g();
        if (hostActivity != null) {
            hostActivity.onBackPressed();
        }
        return view;
    }
}
