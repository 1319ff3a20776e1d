/*
 * Opens the system share chooser with a plain-text message that promotes the app and links to its
 * web store page. It then calls the host's back handler, so the fragment closes right after the
 * chooser starts. Before sending, the message goes through an indent trim that the two static
 * helpers support.
 */
package zalvonia.android.fdcalculator.activities.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import zalvonia.android.fdcalculator.R;

public final class ShareFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.share_fragment, container, false);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "FD and RD Calculator");
        Activity activity = getActivity();
        String rawMessage = "\nFD and RD Calculation,For Details and calculation of FD and RD account, Please download This App \n\n" + "http://play.google.com/store/apps/details?id=" + (activity != null ? activity.getPackageName() : null);

        // Trim indent: drop a blank first/last line and remove the common leading whitespace
        String[] lines = rawMessage.split("\r\n|\n|\r", -1);
        // -1 marks that no non-blank line has been measured yet; if every line is blank it becomes
        // 0 below.
        int minIndent = -1;
        for (String line : lines) {
            if (isBlank(line)) {
                continue;
            }
            int indent = 0;
            while (indent < line.length() && isWhitespaceChar(line.charAt(indent))) {
                indent++;
            }
            if (minIndent == -1 || indent < minIndent) {
                minIndent = indent;
            }
        }
        if (minIndent == -1) {
            minIndent = 0;
        }
        int lastIndex = lines.length - 1;
        StringBuilder messageBuilder = new StringBuilder(rawMessage.length());
        boolean firstLine = true;
        // For this message the split yields an empty first line, the text line, an empty line and
        // the link line. The first is dropped and the middle empty line stays, so with minIndent 0
        // the result is the text, a blank line, then the link.
        for (int index = 0; index < lines.length; index++) {
            String line = lines[index];
            if ((index == 0 || index == lastIndex) && isBlank(line)) {
                continue;
            }
            if (!firstLine) {
                messageBuilder.append("\n");
            }
            // Math.min guards blank lines in the middle, which were skipped when measuring and may
            // be shorter than minIndent.
            messageBuilder.append(line.substring(Math.min(minIndent, line.length())));
            firstLine = false;
        }
        String shareMessage = messageBuilder.toString();

        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
        Activity hostActivity = getActivity();
        if (hostActivity != null) {
            hostActivity.onBackPressed();
        }
        return view;
    }

    /**
     * Returns true for an empty line, since the loop has no characters to reject.
     */
    private static boolean isBlank(String line) {
        for (int index = 0; index < line.length(); index++) {
            if (!isWhitespaceChar(line.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWhitespaceChar(char ch) {
        // isSpaceChar also catches no-break spaces, which Character.isWhitespace excludes.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }
}
