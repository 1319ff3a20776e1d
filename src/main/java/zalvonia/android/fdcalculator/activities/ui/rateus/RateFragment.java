/*
 * Sends the user to the host app's store listing as soon as the view is created. A market-scheme
 * link is tried first, and a web link is used when no activity can handle it. The fragment then
 * calls the host's back handler, so its inflated layout is shown only briefly.
 */
package zalvonia.android.fdcalculator.activities.ui.rateus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import zalvonia.android.fdcalculator.R;

public final class RateFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.rateus_fragment, container, false);
        Activity activity = getActivity();
        Uri uri = Uri.parse("market://details?id=" + (activity != null ? activity.getPackageName() : null));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and the
        // document and multiple-task flags open it as a separate task rather than on top of this
        // one.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Activity storeActivity = getActivity();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + (storeActivity != null ? storeActivity.getPackageName() : null))));
        }
        Activity hostActivity = getActivity();
        if (hostActivity != null) {
            hostActivity.onBackPressed();
        }
        return view;
    }
}
